// Stand-in for Minecraft's net.minecraft.state.property.DirectionProperty (intermediary class_2753).
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }

    /** of: the directions that pass the filter. */
    public static class_2753 method_11844(String name, Predicate<class_2350> filter) {
        return new class_2753(name, Arrays.stream(class_2350.values()).filter(filter).collect(Collectors.toList()));
    }

    /** of: the given directions. */
    public static class_2753 method_11845(String name, class_2350... values) {
        return new class_2753(name, Arrays.asList(values));
    }
}
