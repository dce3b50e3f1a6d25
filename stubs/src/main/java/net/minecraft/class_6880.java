// Stand-in for Minecraft's net.minecraft.registry.entry.RegistryEntry (intermediary class_6880).
package net.minecraft;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** RegistryEntry.Reference: a value registered under a key. */
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() { return value; }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
