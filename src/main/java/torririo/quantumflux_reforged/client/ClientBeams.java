/*
 * Keeps a static list of temporary beams on the client. add inserts one, replacing any beam it
 * supersedes; tick counts down each beam's life and drops expired ones; render draws every live
 * beam; clear empties the list. A beam whose owner is a non-negative entity id has its stored
 * start ignored when drawing and recomputed each frame near that entity's hand, while a negative
 * owner uses the fixed start. Each beam is drawn as three stacked camera-facing quads of
 * decreasing width and rising opacity.
 */
package torririo.quantumflux_reforged.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Client-side registry of short-lived glowing beam ribbons. Beams with an
 * owner entity start at that entity's hand, recomputed every frame so they
 * follow its movement.
 */
public final class ClientBeams {

    /**
     * owner is an entity id, or negative for a beam with a fixed start; color is packed 0xRRGGBB,
     * and life is the number of tick calls the beam survives.
     */
    private static final class Beam {
        final int owner;
        final class_243 start;
        final class_243 end;
        final int color;
        int life;

        Beam(int owner, class_243 start, class_243 end, int color, int life) {
            this.owner = owner;
            this.start = start;
            this.end = end;
            this.color = color;
            this.life = life;
        }
    }

    private static final List<Beam> BEAMS = new ArrayList<>();

    private ClientBeams() {
    }

    /**
     * Replacement matches owner and color. For owned beams the start is ignored because it is
     * recomputed anyway, while unowned beams also need an equal start. So owner -1 with the same
     * color from a different start adds a second beam.
     */
    public static void add(int owner, class_243 start, class_243 end, int color, int life) {
        // Same link re-sent while alive: replace so it tracks motion without stacking.
        BEAMS.removeIf(b -> b.owner == owner && b.color == color
                && (owner >= 0 || b.start.equals(start)));
        BEAMS.add(new Beam(owner, start, end, color, life));
    }

    public static void clear() {
        BEAMS.clear();
    }

    public static void tick() {
        // Pre-decrement: a beam added with life 3 survives two ticks and is removed on the third;
        // one added with life 0 or less is still drawn until the next tick.
        BEAMS.removeIf(b -> --b.life <= 0);
    }

    /** Where an owned beam starts: beside the main hand, offset from the eye in first-person view. */
    private static class_243 origin(class_1297 owner, float pt, class_310 mc) {
        // side is -1 when a living owner's main arm is field_6182 and +1 otherwise, mirroring each
        // sideways offset below.
        double side = owner instanceof class_1309 living
                && living.method_6068() == class_1306.field_6182 ? -1 : 1;
        // For the local player in first-person view, builds a camera basis from the look vector
        // (right = look × world up, up = right × look). The start is placed 0.9 ahead of the eye,
        // 0.42 to the side and 0.12 below it.
        if (owner == mc.field_1724 && mc.field_1690.method_31044().method_31034()) {
            class_243 eye = owner.method_5836(pt);
            class_243 look = owner.method_5828(pt);
            class_243 right = look.method_1036(new class_243(0, 1, 0)).method_1029();
            class_243 up = right.method_1036(look).method_1029();
            return eye.method_1019(look.method_1021(0.9))
                    .method_1019(right.method_1021(0.42 * side))
                    .method_1019(up.method_1021(-0.12));
        }
        // Otherwise uses the body yaw, interpolated by the partial tick and converted to radians;
        // the cast holds because render only calls origin for class_1309 owners.
        float bodyYaw = class_3532.method_17821(pt, ((class_1309) owner).field_6220, ((class_1309) owner).field_6283)
                * (float) (Math.PI / 180);
        // Horizontal forward and right vectors for that yaw, e.g. yaw 0 gives forward (0,0,1) and
        // right (-1,0,0).
        class_243 fwd = new class_243(-class_3532.method_15374(bodyYaw), 0, class_3532.method_15362(bodyYaw));
        class_243 right = new class_243(-class_3532.method_15362(bodyYaw), 0, -class_3532.method_15374(bodyYaw));
        // Despite its name, eye is the entity position interpolated between last tick and now; the
        // start is then lifted by 0.55 of the eye height plus 0.55.
        class_243 eye = new class_243(
                class_3532.method_16436(pt, owner.field_6014, owner.method_23317()),
                class_3532.method_16436(pt, owner.field_6036, owner.method_23318()),
                class_3532.method_16436(pt, owner.field_5969, owner.method_23321()));
        return eye.method_1019(right.method_1021(0.4 * side))
                .method_1019(fwd.method_1021(0.45))
                .method_1031(0, owner.method_5751() * 0.55 + 0.55, 0);
    }

    /** Draw all beams as layered ribbons; world positions are shifted by the camera position. */
    public static void render(class_4587 ms, class_4597 buffers, class_243 cam, float pt) {
        class_310 mc = class_310.method_1551();
        // Nothing to draw without beams or a loaded world.
        if (BEAMS.isEmpty() || mc.field_1687 == null) return;
        class_4588 vc = buffers.getBuffer(class_1921.method_23593());
        ms.method_22903();
        // Shifts by the camera so world-space beam coordinates become camera-relative for this
        // matrix; popped again after the loop.
        ms.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        Matrix4f mat = ms.method_23760().method_23761();
        float time = mc.field_1687.method_8510() + pt;
        for (Beam beam : BEAMS) {
            class_243 start = beam.start;
            if (beam.owner >= 0) {
                class_1297 owner = mc.field_1687.method_8469(beam.owner);
                // The owner id no longer resolves to a living entity, so the beam is skipped this
                // frame but kept until it expires.
                if (!(owner instanceof class_1309)) continue;
                start = origin(owner, pt, mc);
            }
            class_243 seg = beam.end.method_1020(start);
            class_243 toCam = cam.method_1020(start);
            // The cross product of the beam and the direction to the camera is perpendicular to
            // both, so offsetting along it gives a ribbon facing the viewer. When the beam points
            // at the camera or has zero length, the product is nearly zero and the beam is
            // skipped.
            class_243 cross = seg.method_1036(toCam);
            if (cross.method_1027() < 1.0e-6) continue;
            cross = cross.method_1029();
            // Unpacks RGB from the int and ignores bits above 24, e.g. 0xFF8000 gives 1.0, about
            // 0.50 and 0.0.
            float cr = ((beam.color >> 16) & 0xFF) / 255.0f;
            float cg = ((beam.color >> 8) & 0xFF) / 255.0f;
            float cb = (beam.color & 0xFF) / 255.0f;
            // Width pulses between 0.88 and 1.12 times the base with world time.
            float wobble = 1f + 0.12f * class_3532.method_15374(time * 1.7f);
            // Each later layer moves 0.004 further toward the camera so the overlapping quads
            // don't z-fight.
            class_243 forward = toCam.method_1029().method_1021(0.004);
            // Layered ribbons: wide dim glow, core, hot inner streak.
            ribbon(vc, mat, start, beam.end, cross, 0.16f * wobble, cr, cg, cb, 0.22f);
            ribbon(vc, mat, start.method_1019(forward), beam.end.method_1019(forward),
                    cross, 0.09f * wobble, cr, cg, cb, 0.55f);
            ribbon(vc, mat, start.method_1019(forward.method_1021(2)),
                    beam.end.method_1019(forward.method_1021(2)),
                    cross, 0.04f * wobble, Math.min(1, cr + 0.6f), Math.min(1, cg + 0.6f),
                    Math.min(1, cb + 0.6f), 0.95f);
        }
        ms.method_22909();
        // Flushes the batch only when the buffer source is an immediate one.
        if (buffers instanceof class_4597.class_4598 src) {
            src.method_22994(class_1921.method_23593());
        }
    }

    private static void ribbon(class_4588 vc, Matrix4f mat, class_243 a, class_243 b,
                               class_243 cross, float half, float cr, float cg, float cb, float alpha) {
        // Quad corners are a-h, a+h, b+h and b-h, giving a ribbon of total width 2 × half along
        // the cross direction.
        float hx = (float) (cross.field_1352 * half);
        float hy = (float) (cross.field_1351 * half);
        float hz = (float) (cross.field_1350 * half);
        vc.method_22918(mat, (float) a.field_1352 - hx, (float) a.field_1351 - hy, (float) a.field_1350 - hz)
                .method_22915(cr, cg, cb, alpha).method_1344();
        vc.method_22918(mat, (float) a.field_1352 + hx, (float) a.field_1351 + hy, (float) a.field_1350 + hz)
                .method_22915(cr, cg, cb, alpha).method_1344();
        vc.method_22918(mat, (float) b.field_1352 + hx, (float) b.field_1351 + hy, (float) b.field_1350 + hz)
                .method_22915(cr, cg, cb, alpha).method_1344();
        vc.method_22918(mat, (float) b.field_1352 - hx, (float) b.field_1351 - hy, (float) b.field_1350 - hz)
                .method_22915(cr, cg, cb, alpha).method_1344();
    }
}
