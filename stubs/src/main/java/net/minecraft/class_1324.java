// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttributeInstance (intermediary class_1324).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final class_1320 type;
    private final Map<UUID, class_1322> idToModifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_1320 type) {
        this.type = type;
        this.baseValue = type.method_6188();
    }

    /** setBaseValue */
    public void method_6192(double baseValue) { this.baseValue = baseValue; }

    /** getModifier */
    public class_1322 method_6199(UUID uuid) { return idToModifiers.get(uuid); }

    /** addTemporaryModifier */
    public void method_26835(class_1322 modifier) {
        if (idToModifiers.putIfAbsent(modifier.method_6189(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** removeModifier */
    public void method_6200(UUID uuid) { idToModifiers.remove(uuid); }

    /** getValue: base plus additions, then each multiplier, clamped to the attribute's range. */
    public double method_6194() {
        double base = baseValue;
        for (class_1322 m : idToModifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6328) base += m.method_6186();
        double value = base;
        for (class_1322 m : idToModifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6330) value += base * m.method_6186();
        for (class_1322 m : idToModifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6331) value *= 1.0 + m.method_6186();
        return type.method_6165(value);
    }
}
