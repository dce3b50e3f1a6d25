// Stand-in for Minecraft's net.minecraft.util.shape.VoxelShape (intermediary class_265): a list of boxes in block-local coordinates.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = Collections.unmodifiableList(boxes);
    }

    /** isEmpty */
    public boolean method_1110() { return boxes.isEmpty(); }

    /** getBoundingBoxes */
    public List<class_238> method_1090() { return boxes; }

    /** getBoundingBox: the box around every box. */
    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, z0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE, z1 = -Double.MAX_VALUE;
        for (class_238 b : boxes) {
            x0 = Math.min(x0, b.field_1323); y0 = Math.min(y0, b.field_1322); z0 = Math.min(z0, b.field_1321);
            x1 = Math.max(x1, b.field_1320); y1 = Math.max(y1, b.field_1325); z1 = Math.max(z1, b.field_1324);
        }
        return new class_238(x0, y0, z0, x1, y1, z1);
    }

    /** offset */
    public class_265 method_1096(double x, double y, double z) {
        List<class_238> moved = new ArrayList<>(boxes.size());
        for (class_238 b : boxes) moved.add(b.method_989(x, y, z));
        return new class_265(moved);
    }

    /** raycast: the first box face the segment start..end meets, with the shape placed at pos; null on a miss. */
    public class_3965 method_1092(class_243 start, class_243 end, class_2338 pos) {
        if (boxes.isEmpty()) return null;
        class_243 d = end.method_1020(start);
        if (d.method_1027() < 1.0E-7) return null;
        class_243 inside = start.method_1019(d.method_1021(0.001));
        for (class_238 b : boxes) {
            if (b.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_1006(inside)) {
                return new class_3965(inside, class_2350.method_10147((float) d.field_1352, (float) d.field_1351, (float) d.field_1350).method_10153(), pos, true);
            }
        }
        double best = 1.0;
        class_2350 side = null;
        double[] s = {start.field_1352, start.field_1351, start.field_1350};
        double[] v = {d.field_1352, d.field_1351, d.field_1350};
        class_2350[][] faces = {{class_2350.field_11039, class_2350.field_11034}, {class_2350.field_11033, class_2350.field_11036}, {class_2350.field_11043, class_2350.field_11035}};
        for (class_238 box : boxes) {
            class_238 b = box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260());
            double[] min = {b.field_1323, b.field_1322, b.field_1321};
            double[] max = {b.field_1320, b.field_1325, b.field_1324};
            double tEnter = 0.0, tExit = best;
            class_2350 enterSide = null;
            boolean hit = true;
            for (int a = 0; a < 3 && hit; a++) {
                if (Math.abs(v[a]) < 1.0E-12) {
                    if (s[a] < min[a] || s[a] > max[a]) hit = false;
                    continue;
                }
                double t0 = (min[a] - s[a]) / v[a], t1 = (max[a] - s[a]) / v[a];
                class_2350 face = v[a] > 0 ? faces[a][0] : faces[a][1];
                if (t0 > t1) { double t = t0; t0 = t1; t1 = t; }
                if (t0 > tEnter) { tEnter = t0; enterSide = face; }
                tExit = Math.min(tExit, t1);
                if (tEnter > tExit) hit = false;
            }
            if (hit && enterSide != null && tEnter < best) {
                best = tEnter;
                side = enterSide;
            }
        }
        return side == null ? null : new class_3965(start.method_1019(d.method_1021(best)), side, pos, false);
    }

    @Override
    public String toString() { return "VoxelShape" + boxes; }
}
