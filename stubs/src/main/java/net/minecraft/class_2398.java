// Stand-in for Minecraft's net.minecraft.particle.ParticleTypes (intermediary class_2398): the particle types the mod names.
package net.minecraft;

public class class_2398 {
    /** DUST */
    public static final class_2396<class_2390> field_11212 = new class_2396<>(false) {};
    /** END_ROD */
    public static final class_2400 field_11207 = new class_2400(false);
    /** HAPPY_VILLAGER */
    public static final class_2400 field_11211 = new class_2400(false);
    /** PORTAL */
    public static final class_2400 field_11214 = new class_2400(false);
    /** FLAME */
    public static final class_2400 field_11240 = new class_2400(false);
    /** SMOKE */
    public static final class_2400 field_11251 = new class_2400(false);
}
