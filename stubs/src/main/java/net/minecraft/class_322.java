// Stand-in for Minecraft's net.minecraft.client.color.block.BlockColorProvider (intermediary class_322).
package net.minecraft;

@FunctionalInterface
public interface class_322 {
    /** getColor */
    int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex);
}
