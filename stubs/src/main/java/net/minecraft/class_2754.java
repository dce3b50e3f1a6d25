// Stand-in for Minecraft's net.minecraft.state.property.EnumProperty (intermediary class_2754).
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final ImmutableSet<T> values;
    private final Map<String, T> byName = new HashMap<>();

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        this.values = ImmutableSet.copyOf(values);
        // Duplicate names overwrite; Minecraft's EnumProperty throws IllegalArgumentException for
        // two values with one name.
        for (T v : values) byName.put(v.method_15434(), v);
    }

    /** of: every constant of the enum. */
    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }


    @Override
    public Collection<T> method_11898() { return values; }

    @Override
    public String method_11901(T value) { return value.method_15434(); }
}
