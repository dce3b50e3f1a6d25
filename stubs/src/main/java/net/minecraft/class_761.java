// Stand-in for Minecraft's net.minecraft.client.render.WorldRenderer (intermediary class_761): nothing is drawn.
package net.minecraft;

public class class_761 {
    /** drawBox */
    public static void method_22980(class_4587 matrices, class_4588 vertexConsumer, double x1, double y1, double z1,
            double x2, double y2, double z2, float red, float green, float blue, float alpha) {}
}
