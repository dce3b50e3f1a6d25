/*
 * Adds two coloured particles to the parent wireframe renderer through its renderExtra hook, each
 * bouncing inside the box. Each frame, renderExtra reads wall-clock time. renderParticle then
 * evaluates bounce on each axis at nine points going back in time. It draws a glow cross at the
 * newest point and fading line segments between consecutive points. Positions stay within
 * PMIN..PMAX on every axis, which is the box inset by MARGIN.
 */
package torririo.quantumflux_reforged.client;

import net.minecraft.class_4587;
import net.minecraft.class_4588;

/**
 * Item renderer for the Amplification Crystal: two energy particles, red and
 * blue, bounce around inside the wireframe box. Each particle is a short
 * fading trail plus a small glow cross at its head. The containing box reuses
 * the wireframe renderer.
 */
public class AmplificationCrystalRenderer extends WireframeBoxItemRenderer {

    public static final AmplificationCrystalRenderer INSTANCE = new AmplificationCrystalRenderer();

    private static final float MARGIN = 0.025f;
    /**
     * Particle bounds are the parent's MIN and MAX pulled in by MARGIN on each side, so particle
     * centres stay inside the box edges.
     */
    private static final float PMIN = MIN + MARGIN;
    private static final float PMAX = MAX - MARGIN;
    private static final int TRAIL_SAMPLES = 9;
    /**
     * Nine samples 0.011 s apart make each trail cover 8 × 0.011 = 0.088 s of travel.
     */
    private static final double TRAIL_STEP = 0.011; // seconds of travel between samples
    private static final float GLOW_RADIUS = 0.035f;

    // Per-axis speeds/phases detune the reflection schedules so the two
    // particles follow different paths.
    private static final float[] RED = {1.00f, 0.25f, 0.15f, 1.0f};
    private static final float[] BLUE = {0.25f, 0.55f, 1.00f, 1.0f};
    private static final double[] RED_SPEED = {3.7, 4.3, 2.9};
    private static final double[] RED_PHASE = {0.0, 1.1, 2.7};
    private static final double[] BLUE_SPEED = {4.9, 3.1, 4.1};
    private static final double[] BLUE_PHASE = {3.3, 0.6, 5.8};

    private AmplificationCrystalRenderer() {
    }

    @Override
    protected void renderExtra(class_4587 ms, class_4588 vc) {
        // Wall-clock seconds, so the motion does not depend on game ticks or partial ticks; both
        // particles share one t and differ only through their speed and phase arrays.
        double t = System.currentTimeMillis() / 1000.0;
        renderParticle(ms, vc, t, RED_SPEED, RED_PHASE, RED);
        renderParticle(ms, vc, t, BLUE_SPEED, BLUE_PHASE, BLUE);
    }

    private void renderParticle(class_4587 ms, class_4588 vc, double t,
                                double[] speed, double[] phase, float[] color) {
        class_4587.class_4665 entry = ms.method_23760();
        float px = 0, py = 0, pz = 0, pa = 0;
        for (int i = 0; i < TRAIL_SAMPLES; i++) {
            double at = t - i * TRAIL_STEP;
            float x = bounce(at, speed[0], phase[0]);
            float y = bounce(at, speed[1], phase[1]);
            float z = bounce(at, speed[2], phase[2]);
            // Alpha falls linearly from color[3] at the head (i = 0) to 0 at the tail (i = 8); the
            // divisor is TRAIL_SAMPLES - 1, so the trail needs at least two samples.
            float alpha = color[3] * (1f - i / (float) (TRAIL_SAMPLES - 1));
            // Sample 0 only draws the glow and seeds px..pa; every later sample is joined to the
            // previous, newer one, so each segment fades from pa down to the older sample's lower
            // alpha.
            if (i > 0) {
                drawFadingSegment(entry, vc, px, py, pz, pa, x, y, z, alpha, color);
            } else {
                drawGlow(entry, vc, x, y, z, color);
            }
            px = x;
            py = y;
            pz = z;
            pa = alpha;
        }
    }

    /** Small full-alpha cross at the particle's head so it reads like a light source. */
    private static void drawGlow(class_4587.class_4665 entry, class_4588 vc,
                                 float x, float y, float z, float[] color) {
        drawAxisSegment(entry, vc, x, y, z, GLOW_RADIUS, 0, 0, color);
        drawAxisSegment(entry, vc, x, y, z, 0, GLOW_RADIUS, 0, color);
        drawAxisSegment(entry, vc, x, y, z, 0, 0, GLOW_RADIUS, color);
    }

    private static void drawAxisSegment(class_4587.class_4665 entry, class_4588 vc,
                                        float x, float y, float z,
                                        float dx, float dy, float dz, float[] color) {
        // Two vertices at the centre minus and plus the offset make one line through the point;
        // the normal is the unit vector of whichever axis the offset lies on.
        vc.method_22918(entry.method_23761(), x - dx, y - dy, z - dz)
                .method_22915(color[0], color[1], color[2], color[3])
                .method_23763(entry.method_23762(), dx != 0 ? 1 : 0, dy != 0 ? 1 : 0, dz != 0 ? 1 : 0)
                .method_1344();
        vc.method_22918(entry.method_23761(), x + dx, y + dy, z + dz)
                .method_22915(color[0], color[1], color[2], color[3])
                .method_23763(entry.method_23762(), dx != 0 ? 1 : 0, dy != 0 ? 1 : 0, dz != 0 ? 1 : 0)
                .method_1344();
    }

    /** Triangle-wave reflection between PMIN and PMAX — a perfectly elastic billiard bounce. */
    private static float bounce(double t, double speed, double phase) {
        double s = (t * speed + phase);
        // Maps s onto a triangle wave in [0,1] with period 2; the +2.0 then % 2.0 folds Java's
        // negative remainders back into [0,2). For example s = 0 gives p = 0 (PMIN), s = 0.5 gives
        // 0.5, s = 1 gives 1 (PMAX) and s = 1.5 gives 0.5 again.
        double p = Math.abs((((s - 1.0) % 2.0) + 2.0) % 2.0 - 1.0);
        return (float) (PMIN + p * (PMAX - PMIN));
    }

    private static void drawFadingSegment(class_4587.class_4665 entry, class_4588 vc,
                                          float x1, float y1, float z1, float a1,
                                          float x2, float y2, float z2, float a2,
                                          float[] color) {
        float dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
        float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        // The normal is the unit direction of the segment; when two samples coincide the length is
        // zero, so it falls back to straight up instead of dividing by zero.
        if (len > 0) {
            dx /= len;
            dy /= len;
            dz /= len;
        } else {
            dy = 1;
        }
        vc.method_22918(entry.method_23761(), x1, y1, z1)
                .method_22915(color[0], color[1], color[2], a1)
                .method_23763(entry.method_23762(), dx, dy, dz).method_1344();
        vc.method_22918(entry.method_23761(), x2, y2, z2)
                .method_22915(color[0], color[1], color[2], a2)
                .method_23763(entry.method_23762(), dx, dy, dz).method_1344();
    }
}
