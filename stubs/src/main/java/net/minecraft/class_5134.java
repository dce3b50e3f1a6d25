// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttributes (intermediary class_5134).
package net.minecraft;

/**
 * These attributes are not entered in any registry here, unlike EntityAttributes, which registers
 * each one.
 */
public final class class_5134 {
    /** GENERIC_MAX_HEALTH */
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
    /** GENERIC_MOVEMENT_SPEED */
    public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0);
    /** GENERIC_ATTACK_DAMAGE */
    public static final class_1320 field_23721 = new class_1320("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    /** GENERIC_ATTACK_SPEED */
    public static final class_1320 field_23723 = new class_1320("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0);

    private class_5134() {}
}
