// Stand-in for Minecraft's net.minecraft.state.property.IntProperty (intermediary class_2758).
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.Collection;

public class class_2758 extends class_2769<Integer> {
    private final ImmutableSet<Integer> values;
    private final int min;
    private final int max;

    protected class_2758(String name, int min, int max) {
        super(name, Integer.class);
        // The bounds checked are the same as Minecraft's IntProperty, which throws a separate
        // message for a negative minimum and for a maximum not above the minimum.
        if (min < 0 || max <= min) throw new IllegalArgumentException("Invalid range for " + name + ": " + min + ".." + max);
        this.min = min;
        this.max = max;
        ImmutableSet.Builder<Integer> b = ImmutableSet.builder();
        for (int i = min; i <= max; i++) b.add(i);
        this.values = b.build();
    }

    /** of */
    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override
    public Collection<Integer> method_11898() { return values; }

    @Override
    public String method_11901(Integer value) { return value.toString(); }
}
