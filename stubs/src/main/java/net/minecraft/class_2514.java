// Stand-in for Minecraft's net.minecraft.nbt.AbstractNbtNumber (intermediary class_2514): one class for every numeric tag.
package net.minecraft;

/**
 * Prints the bare number, without the game's SNBT type suffixes such as 1b or 5L.
 */
public final class class_2514 implements class_2520 {
    private final byte type;
    private final Number value;

    public class_2514(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public long method_10699() { return value.longValue(); }

    public int method_10701() { return value.intValue(); }

    public byte method_10698() { return value.byteValue(); }

    public double method_10697() { return value.doubleValue(); }

    public float method_10700() { return value.floatValue(); }

    @Override
    public byte method_10711() { return type; }

    @Override
    public class_2520 method_10707() { return this; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2514 n && n.type == type && n.value.equals(value);
    }

    @Override
    public int hashCode() { return value.hashCode() * 31 + type; }

    @Override
    public String toString() { return String.valueOf(value); }
}
