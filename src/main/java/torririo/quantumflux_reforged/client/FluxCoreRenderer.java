/*
 * Draws the client-side flux cores directly from the camera-relative render pass instead of
 * through per-block renderers. renderAll takes a snapshot of the client core set and skips cores
 * that are in another level, removed, or not formed. For each remaining core it moves the pose to
 * that core's block, and render works out size, fill, pulse and colours. Geometry then goes box to
 * quad to vertex into a single consumer whose texture is plain white, so vertex colours alone
 * decide the look. The layer is flushed at the end only when the buffers are an immediate source.
 */
package torririo.quantumflux_reforged.client;

import torririo.quantumflux_reforged.block.FluxLayerBlock;
import torririo.quantumflux_reforged.energy.flux.NetworkColors;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws formed flux cores: a slowly turning, bobbing translucent shell, filled from the bottom
 * with a glowing charge in proportion to the core's fill level. The network colour, when set,
 * replaces the default cyan.
 */
public final class FluxCoreRenderer {

    /**
     * A plain white texture, so each face takes its colour entirely from the vertex colour.
     */
    private static final class_2960 WHITE = new class_2960("textures/misc/white.png");

    /** how much smaller than the full structure the shell is drawn */
    private static final float SHRINK = 0.2F;
    /**
     * At 2.5 degrees per tick, one full turn takes 144 ticks.
     */
    private static final float DEGREES_PER_TICK = 2.5F;

    private FluxCoreRenderer() {}

    /** Draws every formed client-side core in the current level. */
    public static void renderAll(class_4587 pose, class_4597 buffers,
            class_243 camera, float partialTick) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn while no core is registered or no world is loaded.
        if (FluxCoreBlockEntity.CLIENT_CORES.isEmpty() || mc.field_1687 == null) return;
        class_4588 consumer = buffers.getBuffer(class_1921.method_23580(WHITE));
        // The loop runs over an array copy, so changes to CLIENT_CORES during the pass do not
        // disturb it.
        for (FluxCoreBlockEntity core : FluxCoreBlockEntity.CLIENT_CORES.toArray(new FluxCoreBlockEntity[0])) {
            if (core.method_10997() != mc.field_1687 || core.method_11015()) continue;
            // The state is checked for the FORMED property before reading it, so states without
            // that property are skipped instead of read.
            if (!core.method_11010().method_28498(FluxLayerBlock.FORMED)
                    || !core.method_11010().method_11654(FluxLayerBlock.FORMED)) continue;
            class_2338 pos = core.method_11016();
            pose.method_22903();
            // Render coordinates are relative to the camera, so the core's block corner is offset
            // by the camera position.
            pose.method_22904(pos.method_10263() - camera.field_1352, pos.method_10264() - camera.field_1351,
                    pos.method_10260() - camera.field_1350);
            render(core, partialTick, pose, consumer);
            pose.method_22909();
        }
        if (buffers instanceof class_4597.class_4598 source) {
            source.method_22994(class_1921.method_23580(WHITE));
        }
    }

    private static void render(FluxCoreBlockEntity core, float partialTick,
            class_4587 pose, class_4588 consumer) {
        // Partial ticks are added to game time so the spin, bob and pulse move smoothly between
        // ticks.
        float time = core.method_10997().method_8510() + partialTick;
        // The shell is a cube of 2*tier+1 blocks less SHRINK: tier 1 gives 3 - 0.2 = 2.8 with half
        // = 1.4.
        float side = 2 * core.getTier() + 1 - SHRINK;
        float half = side / 2F;
        // Fill arrives in thousandths, so 500 becomes 0.5.
        float fill = core.getFillPermille() / 1000F;
        // brightness pulses between 0.85 and 1.0
        float breathe = 0.85F + 0.15F * (float) Math.sin(time * 0.15F);

        float r = 0.35F, g = 1.0F, b = 1.0F, dr = 0.45F, dg = 0.6F, db = 0.9F;
        // A negative colour id means no network colour, and the cyan charge with the bluish shell
        // above stays in use.
        if (core.getColorId() >= 0) {
            int c = NetworkColors.tint(core.getColorId());
            // Each channel is mapped into 0.1 to 1.0 so the charge never turns fully black: 0
            // gives 0.1 and 255 gives 1.0. The shell uses 70% of these values.
            r = ((c >> 16) & 0xFF) / 255F * 0.9F + 0.1F;
            g = ((c >> 8) & 0xFF) / 255F * 0.9F + 0.1F;
            b = (c & 0xFF) / 255F * 0.9F + 0.1F;
            dr = r * 0.7F; dg = g * 0.7F; db = b * 0.7F;
        }

        pose.method_22903();
        // The pose moves to the block centre and bobs by up to 0.03 blocks; the cube is built
        // around this centre.
        pose.method_22904(0.5, 0.5 + 0.03 * Math.sin(time * 0.08), 0.5);
        pose.method_22907(class_7833.field_40716.rotationDegrees(time * DEGREES_PER_TICK));
        // This packed light value is full brightness, so the glow ignores world lighting.
        int full = 15728880;
        if (fill > 0F) {
            // The 4% inset keeps the charge inside the shell walls. Tracing side 2.8, inset 0.112
            // and fill 0.5: top = -1.288 + 2.576 * 0.5 = 0.0, the middle.
            float inset = side * 0.04F;
            float top = -half + inset + (side - 2F * inset) * fill;
            box(consumer, pose, -half + inset, -half + inset, -half + inset, half - inset, top, half - inset,
                    r * breathe, g * breathe, b * breathe, 0.95F, full);
            // a brighter band marks the surface of the charge
            float band = Math.min(side * 0.02F, top + half - inset);
            // The band is the charge colour raised by 0.45 per channel and capped at 1.
            box(consumer, pose, -half + inset, top - band, -half + inset, half - inset, top, half - inset,
                    Math.min(1F, r + 0.45F), Math.min(1F, g + 0.45F), Math.min(1F, b + 0.45F), 0.95F, full);
        }
        // the translucent shell around the charge
        box(consumer, pose, -half, -half, -half, half, half, half, dr, dg, db, 0.14F + 0.04F * breathe, full);
        pose.method_22909();
    }

    /** Axis-aligned box as six face quads. */
    private static void box(class_4588 c, class_4587 pose,
            float x0, float y0, float z0, float x1, float y1, float z1,
            float r, float g, float b, float a, int light) {
        // The position and normal matrices come from the current pose, which already carries the
        // bob and the rotation.
        Matrix4f m = pose.method_23760().method_23761();
        Matrix3f n = pose.method_23760().method_23762();
        // down, up, north, south, west, east
        quad(c, m, n, x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1, 0, -1, 0, r, g, b, a, light);
        quad(c, m, n, x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0, 0, 1, 0, r, g, b, a, light);
        quad(c, m, n, x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0, 0, 0, -1, r, g, b, a, light);
        quad(c, m, n, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1, 0, 0, 1, r, g, b, a, light);
        quad(c, m, n, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0, -1, 0, 0, r, g, b, a, light);
        quad(c, m, n, x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1, 1, 0, 0, r, g, b, a, light);
    }

    /**
     * The corners map to UV (0,1), (1,1), (1,0) and (0,0), so every face spans the whole white
     * texture.
     */
    private static void quad(class_4588 c, Matrix4f m, Matrix3f n,
            float ax, float ay, float az, float bx, float by, float bz,
            float cx, float cy, float cz, float dx, float dy, float dz,
            float nx, float ny, float nz, float r, float g, float b, float a, int light) {
        vertex(c, m, n, ax, ay, az, 0, 1, nx, ny, nz, r, g, b, a, light);
        vertex(c, m, n, bx, by, bz, 1, 1, nx, ny, nz, r, g, b, a, light);
        vertex(c, m, n, cx, cy, cz, 1, 0, nx, ny, nz, r, g, b, a, light);
        vertex(c, m, n, dx, dy, dz, 0, 0, nx, ny, nz, r, g, b, a, light);
    }

    private static void vertex(class_4588 c, Matrix4f m, Matrix3f n, float x, float y, float z, float u, float v,
            float nx, float ny, float nz, float r, float g, float b, float a, int light) {
        // Each vertex gets its position through the pose matrix, a colour, UV, the default
        // overlay, the given light and its normal through the normal matrix, in that order.
        c.method_22918(m, x, y, z).method_22915(r, g, b, a).method_22913(u, v).method_22922(class_4608.field_21444)
                .method_22916(light).method_23763(n, nx, ny, nz).method_1344();
    }
}
