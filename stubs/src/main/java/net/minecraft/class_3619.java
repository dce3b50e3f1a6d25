// Stand-in for Minecraft's net.minecraft.block.piston.PistonBehavior (intermediary class_3619).
package net.minecraft;

/**
 * Lacks Minecraft's DESTROY, IGNORE and PUSH_ONLY behaviors.
 */
public enum class_3619 {
    /** NORMAL */
    field_15974,
    /** BLOCK */
    field_15972
}
