// Stand-in for Minecraft's net.minecraft.entity.EntityGroup (intermediary class_1310).
package net.minecraft;

public class class_1310 {
    /** DEFAULT */
    public static final class_1310 field_6290 = new class_1310();
    /** UNDEAD */
    public static final class_1310 field_6289 = new class_1310();
    /** ARTHROPOD */
    public static final class_1310 field_6293 = new class_1310();
}
