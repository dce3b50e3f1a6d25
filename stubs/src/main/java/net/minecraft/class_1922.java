// Stand-in for Minecraft's net.minecraft.world.BlockView (intermediary class_1922).
package net.minecraft;

public interface class_1922 {
    /** getBlockEntity */
    class_2586 method_8321(class_2338 pos);

    /** getBlockState */
    class_2680 method_8320(class_2338 pos);

    /** getFluidState */
    class_3610 method_8316(class_2338 pos);

    /** raycast: walks the blocks along the segment and returns the first block or fluid shape hit, else a miss at the end. */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750(), end = context.method_17747();
        class_243 d = end.method_1020(start);
        if (d.method_1027() > 0) {
            // Floors the exact endpoints, whereas Minecraft first pushes each end outward by
            // 1.0E-7 of the segment, which can change the cells visited when a ray lies on a block
            // boundary.
            int x = (int) Math.floor(start.field_1352), y = (int) Math.floor(start.field_1351), z = (int) Math.floor(start.field_1350);
            int ex = (int) Math.floor(end.field_1352), ey = (int) Math.floor(end.field_1351), ez = (int) Math.floor(end.field_1350);
            int sx = (int) Math.signum(d.field_1352), sy = (int) Math.signum(d.field_1351), sz = (int) Math.signum(d.field_1350);
            double dx = sx == 0 ? Double.MAX_VALUE : sx / d.field_1352, dy = sy == 0 ? Double.MAX_VALUE : sy / d.field_1351, dz = sz == 0 ? Double.MAX_VALUE : sz / d.field_1350;
            double tx = sx == 0 ? Double.MAX_VALUE : dx * (sx > 0 ? 1.0 - (start.field_1352 - x) : start.field_1352 - x);
            double ty = sy == 0 ? Double.MAX_VALUE : dy * (sy > 0 ? 1.0 - (start.field_1351 - y) : start.field_1351 - y);
            double tz = sz == 0 ? Double.MAX_VALUE : dz * (sz > 0 ? 1.0 - (start.field_1350 - z) : start.field_1350 - z);
            while (true) {
                class_2338 pos = new class_2338(x, y, z);
                class_3965 hit = raycastAt(this, context, start, end, pos);
                if (hit != null) return hit;
                if (x == ex && y == ey && z == ez) break;
                if (tx > 1.0 && ty > 1.0 && tz > 1.0) break;
                if (tx < ty && tx < tz) { x += sx; tx += dx; }
                else if (ty < tz) { y += sy; ty += dy; }
                else { z += sz; tz += dz; }
            }
        }
        class_243 back = start.method_1020(end);
        return class_3965.method_17778(end, class_2350.method_10147((float) back.field_1352, (float) back.field_1351, (float) back.field_1350),
                class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    private static class_3965 raycastAt(class_1922 world, class_3959 context, class_243 start, class_243 end, class_2338 pos) {
        class_3965 block = context.method_17748(world.method_8320(pos), world, pos).method_1092(start, end, pos);
        class_3965 fluid = context.method_17749(world.method_8316(pos), world, pos).method_1092(start, end, pos);
        double db = block == null ? Double.MAX_VALUE : start.method_1025(block.method_17784());
        double df = fluid == null ? Double.MAX_VALUE : start.method_1025(fluid.method_17784());
        return db <= df ? block : fluid;
    }
}
