// Stand-in for Minecraft's net.minecraft.world.border.WorldBorder (intermediary class_2784): a fixed square border.
package net.minecraft;

public class class_2784 {
    private final double centerX;
    private final double centerZ;
    private final double size;

    public class_2784() {
        this(0.0, 0.0, 5.9999968E7);
    }

    public class_2784(double centerX, double centerZ, double size) {
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.size = size;
    }

    /** contains: the box reaches inside the border. */
    public boolean method_11966(class_238 box) {
        double half = size / 2.0;
        return box.field_1320 > centerX - half && box.field_1323 < centerX + half && box.field_1324 > centerZ - half && box.field_1321 < centerZ + half;
    }
}
