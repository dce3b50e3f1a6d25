// Stand-in for Minecraft's net.minecraft.entity.projectile.ProjectileUtil (intermediary class_1675).
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

/**
 * Entity raycast helper: a found box that contains the start wins at distance zero, otherwise the
 * crossing nearest by squared distance, with the search starting at maxDistance.
 */
public final class class_1675 {
    private class_1675() {}

    /** raycast: the nearest entity in {@code box} (other than {@code entity}) whose box the segment min-max crosses. */
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box,
                                          Predicate<class_1297> predicate, double maxDistance) {
        double best = maxDistance;
        class_1297 hit = null;
        class_243 hitPos = null;
        for (class_1297 other : entity.method_37908().method_8390(class_1297.class, box, e -> e != entity && predicate.test(e))) {
            // Each box is tested as is; Minecraft first expands it by the entity's targeting
            // margin.
            class_238 otherBox = other.method_5829();
            Optional<class_243> crossing = raycast(otherBox, min, max);
            if (otherBox.method_1006(min)) {
                if (best >= 0.0) {
                    hit = other;
                    hitPos = crossing.orElse(min);
                    best = 0.0;
                }
            } else if (crossing.isPresent()) {
                double d = min.method_1025(crossing.get());
                if (d < best || best == 0.0) {
                    hit = other;
                    hitPos = crossing.get();
                    best = d;
                }
            }
        }
        return hit == null ? null : new class_3966(hit, hitPos);
    }

    /** Box.raycast: where the segment from-to first enters the box (slab test). */
    private static Optional<class_243> raycast(class_238 box, class_243 from, class_243 to) {
        double[] lo = {box.field_1323, box.field_1322, box.field_1321};
        double[] hi = {box.field_1320, box.field_1325, box.field_1324};
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350};
        double tMin = 0.0, tMax = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-7) {
                if (start[axis] < lo[axis] || start[axis] > hi[axis]) return Optional.empty();
                continue;
            }
            double t1 = (lo[axis] - start[axis]) / delta[axis];
            double t2 = (hi[axis] - start[axis]) / delta[axis];
            tMin = Math.max(tMin, Math.min(t1, t2));
            tMax = Math.min(tMax, Math.max(t1, t2));
            if (tMin > tMax) return Optional.empty();
        }
        if (tMin <= 0.0) return box.method_1006(from) ? Optional.empty() : Optional.of(from);
        return Optional.of(new class_243(start[0] + delta[0] * tMin, start[1] + delta[1] * tMin, start[2] + delta[2] * tMin));
    }
}
