// Stand-in for Minecraft's net.minecraft.world.RedstoneView (intermediary class_8235).
package net.minecraft;

/**
 * Here method_49803 has no body, whereas Minecraft's default checks incoming redstone power on all
 * six sides.
 */
public interface class_8235 extends class_1922 {
    /** isReceivingRedstonePower */
    boolean method_49803(class_2338 pos);
}
