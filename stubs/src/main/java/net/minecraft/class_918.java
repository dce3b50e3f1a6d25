// Stand-in for Minecraft's net.minecraft.client.render.item.ItemRenderer (intermediary class_918): nothing is drawn.
package net.minecraft;

public class class_918 {
    /** renderItem */
    public void method_23178(class_1799 stack, class_811 renderMode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {}
}
