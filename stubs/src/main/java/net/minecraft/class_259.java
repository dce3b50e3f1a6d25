// Stand-in for Minecraft's net.minecraft.util.shape.VoxelShapes (intermediary class_259).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    private class_259() {}

    /** empty */
    public static class_265 method_1073() { return EMPTY; }

    /** fullCube */
    public static class_265 method_1077() { return FULL_CUBE; }

    /** cuboid */
    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        // Only an exactly zero extent gives the empty shape; Minecraft also treats extents under
        // 1.0E-7 as empty.
        if (minX == maxX || minY == maxY || minZ == maxZ) return EMPTY;
        return new class_265(List.of(new class_238(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    /** union */
    public static class_265 method_17786(class_265 first, class_265... others) {
        List<class_238> boxes = new ArrayList<>(first.method_1090());
        for (class_265 shape : others) boxes.addAll(shape.method_1090());
        return boxes.isEmpty() ? EMPTY : new class_265(boxes);
    }
}
