// Stand-in for Minecraft's net.minecraft.registry.Registry (intermediary class_2378).
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    /** getKey */
    class_5321<? extends class_2378<T>> method_30517();

    /** getId */
    class_2960 method_10221(T entry);

    /** get */
    T method_10223(class_2960 id);

    /** containsId */
    boolean method_10250(class_2960 id);

    /** getIds */
    Set<class_2960> method_10235();

    /** getOrEmpty */
    default Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(method_10250(id) ? method_10223(id) : null);
    }

    /** add; the stand-in's registries are never frozen. */
    <V extends T> V add(class_2960 id, V entry);

    /** register */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    /** registerReference */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_5321<T> key, T entry) {
        registry.add(key.method_29177(), entry);
        // The reference is made here from the key and entry, unlike Minecraft, where it is the one
        // the registry's add returns.
        return new class_6880.class_6883<>(key, entry);
    }

    /** registerReference */
    static <T> class_6880.class_6883<T> method_47984(class_2378<T> registry, class_2960 id, T entry) {
        return method_47985(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }
}
