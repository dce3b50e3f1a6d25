// Stand-in for Minecraft's net.minecraft.nbt.NbtIntArray (intermediary class_2495).
package net.minecraft;

import java.util.Arrays;

public final class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) {
        // Copies the array, unlike Minecraft, which keeps and returns the caller's array itself.
        this.value = value.clone();
    }

    /** getIntArray */
    public int[] method_10588() { return value.clone(); }

    @Override
    public byte method_10711() { return INT_ARRAY_TYPE; }

    @Override
    public class_2520 method_10707() { return new class_2495(value); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2495 a && Arrays.equals(a.value, value); }

    @Override
    public int hashCode() { return Arrays.hashCode(value); }

    @Override
    public String toString() { return Arrays.toString(value); }
}
