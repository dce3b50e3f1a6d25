// Stand-in for Minecraft's net.minecraft.nbt.NbtString (intermediary class_2519).
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        // Accepts null, unlike Minecraft, whose NbtString constructor rejects a null value.
        this.value = value;
    }

    /** of */
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override
    public byte method_10711() { return STRING_TYPE; }

    @Override
    public class_2520 method_10707() { return this; }

    @Override
    public String method_10714() { return value; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2519 s && s.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() { return '"' + value + '"'; }
}
