// Stand-in for Minecraft's net.minecraft.util.shape.VoxelShape (intermediary class_265): a list of boxes in block-local coordinates.
package net.minecraft;

import java.util.Collections;
import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = Collections.unmodifiableList(boxes);
    }

    /** getBoundingBoxes */
    public List<class_238> method_1090() { return boxes; }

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
                // Only a component below 1e-12 counts as parallel here, whereas Minecraft's Box
                // raycast already skips an axis whose component is within 1e-7 of zero.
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
