// Stand-in for Minecraft's net.minecraft.world.CollisionView (intermediary class_1941).
package net.minecraft;

public interface class_1941 extends class_1922 {
    /** getWorldBorder */
    class_2784 method_8621();

    /** isSpaceEmpty: no block collision shape overlaps the box, and the box is inside the border for an entity. */
    default boolean method_8587(class_1297 entity, class_238 box) {
        class_3726 context = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
        int x0 = (int) Math.floor(box.field_1323 - 1.0E-7) - 1, x1 = (int) Math.floor(box.field_1320 + 1.0E-7) + 1;
        int y0 = (int) Math.floor(box.field_1322 - 1.0E-7) - 1, y1 = (int) Math.floor(box.field_1325 + 1.0E-7) + 1;
        int z0 = (int) Math.floor(box.field_1321 - 1.0E-7) - 1, z1 = (int) Math.floor(box.field_1324 + 1.0E-7) + 1;
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            class_2338 pos = new class_2338(x, y, z);
            for (class_238 b : method_8320(pos).method_26194(this, pos, context).method_1090()) {
                if (b.method_989(x, y, z).method_994(box)) return false;
            }
        }
        return entity == null || method_8621().method_11966(box);
    }
}
