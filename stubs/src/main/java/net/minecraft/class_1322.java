// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttributeModifier (intermediary class_1322).
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    private final UUID uuid;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID uuid, String name, double value, class_1323 operation) {
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    /** getId */
    public UUID method_6189() { return uuid; }

    /** getValue */
    public double method_6186() { return value; }

    /** getOperation */
    public class_1323 method_6182() { return operation; }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + value + ", operation=" + operation + ", name='" + name + "', id=" + uuid + "}";
    }

    /** Operation */
    public enum class_1323 {
        /** ADDITION */
        field_6328,
        /** MULTIPLY_BASE */
        field_6330,
        /** MULTIPLY_TOTAL */
        field_6331
    }
}
