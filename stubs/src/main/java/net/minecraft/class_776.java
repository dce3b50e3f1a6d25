// Stand-in for Minecraft's net.minecraft.client.render.block.BlockRenderManager (intermediary class_776): nothing is drawn.
package net.minecraft;

public class class_776 {
    /** renderBlockAsEntity */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {}
}
