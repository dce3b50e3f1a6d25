// Stand-in for Minecraft's net.minecraft.util.UseAction (intermediary class_1839).
package net.minecraft;

public enum class_1839 {
    /** NONE */
    field_8952,
    /** EAT */
    field_8950
}
