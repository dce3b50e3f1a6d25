// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffectCategory (intermediary class_4081).
package net.minecraft;

public enum class_4081 {
    /** BENEFICIAL */
    field_18271,
    /** HARMFUL */
    field_18272
}
