// Stand-in for Minecraft's net.minecraft.client.render.WorldRenderer (intermediary class_761): boxes go to the given vertex consumer.
package net.minecraft;

public class class_761 {
    /** drawBox: the box's 12 edges, two line vertices each. */
    public static void method_22980(class_4587 matrices, class_4588 vertexConsumer, double x1, double y1, double z1,
            double x2, double y2, double z2, float red, float green, float blue, float alpha) {
        double[][] corner = {{x1, y1, z1}, {x2, y2, z2}};
        for (int v = 0; v < 24; v++) {
            int axis = v / 8, end = v & 1, a = (v >> 1) & 1, b = (v >> 2) & 1;
            int[] pick = new int[3];
            pick[axis] = end;
            pick[(axis + 1) % 3] = a;
            pick[(axis + 2) % 3] = b;
            vertexConsumer.method_22918(matrices.method_23760().method_23761(), (float) corner[pick[0]][0],
                    (float) corner[pick[1]][1], (float) corner[pick[2]][2]).method_22915(red, green, blue, alpha).method_1344();
        }
    }
}
