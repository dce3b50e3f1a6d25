// Stand-in for Minecraft's net.minecraft.world.BlockRenderView (intermediary class_1920).
package net.minecraft;

/**
 * Declares nothing of its own, while the game's interface adds light and colour lookups.
 */
public interface class_1920 extends class_1922 {
}
