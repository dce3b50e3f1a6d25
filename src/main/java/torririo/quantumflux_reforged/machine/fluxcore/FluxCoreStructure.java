package torririo.quantumflux_reforged.machine.fluxcore;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.FluxLayerBlock;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.FluxCoreTiers;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/** The core's layered shell: layer n is the surface of the cube at distance n around the core, up to five layers, each with the blocks given by {@link #expected}. */
public final class FluxCoreStructure {

    /** Sentinel for {@link #countLayers}: a scanned block is not yet loaded, so nothing may be derived from the result. */
    public static final int UNKNOWN = -1;

    private FluxCoreStructure() {
    }

    /** The block a layer holds. Layers 2 and 5 carry a different block on their eight corner cells. */
    public static class_2248 expected(int layer, boolean corner) {
        // Any layer outside 1-4, including 0 or a negative value, falls to the layer-5 blocks.
        return switch (layer) {
            case 1 -> QuantumBlocks.STEEL_BLOCK.getBlock();
            case 2 -> corner ? QuantumBlocks.STEEL_BLOCK.getBlock() : QuantumBlocks.TITANIUM_BLOCK.getBlock();
            case 3 -> QuantumBlocks.TITANIUM_BLOCK.getBlock();
            case 4 -> QuantumBlocks.MANGALLOY_BLOCK.getBlock();
            default -> corner ? QuantumBlocks.MANGALLOY_BLOCK.getBlock() : QuantumBlocks.GLOWING_MANGALLOY_BLOCK.getBlock();
        };
    }

    /** Number of complete layers counted outward from the centre (0 when the first is incomplete). {@link #UNKNOWN} means a scanned position is not loaded, so the answer is indeterminate. */
    public static int countLayers(class_1937 level, class_2338 center) {
        // Stops at the first layer that is not complete, so an outer layer counts only when every
        // inner one does.
        for (int n = 1; n <= FluxCoreTiers.MAX_TIER; n++) {
            Boolean complete = layerComplete(level, center, n);
            if (complete == null) {
                return UNKNOWN;
            }
            if (!complete) {
                return n - 1;
            }
        }
        return FluxCoreTiers.MAX_TIER;
    }

    /** True when every cell of layer {@code n} carries its assigned block; false when one is plainly not there; null when one cannot be read. */
    @Nullable
    private static Boolean layerComplete(class_1937 level, class_2338 center, int n) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int dx = -n; dx <= n; dx++) {
            for (int dy = -n; dy <= n; dy++) {
                for (int dz = -n; dz <= n; dz++) {
                    // Keeps only cells at Chebyshev distance exactly n, the cube's surface. That
                    // is (2n+1)^3 - (2n-1)^3 cells: 26 for n = 1 and 602 for n = 5.
                    if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != n) {
                        continue;
                    }
                    pos.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    if (!level.method_22340(pos)) {
                        // Whichever comes first in scan order decides the result. An unloaded cell
                        // before any mismatch gives null, and a mismatch before any unloaded cell
                        // gives false.
                        return null;
                    }
                    if (!matches(level, pos, dx, dy, dz, n)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static boolean matches(class_1937 level, class_2338 pos, int dx, int dy, int dz, int n) {
        // Only the eight cells with all three offsets at +-n count as corners. Edges and faces do
        // not.
        boolean corner = Math.abs(dx) == n && Math.abs(dy) == n && Math.abs(dz) == n;
        class_2248 actual = level.method_8320(pos).method_26204();
        return actual == expected(n, corner);
    }

    /** First loaded position in layer {@code n} that does not carry its assigned block, or null when none is found. */
    @Nullable
    public static class_2338 firstMissing(class_1937 level, class_2338 center, int n) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int dx = -n; dx <= n; dx++) {
            for (int dy = -n; dy <= n; dy++) {
                for (int dz = -n; dz <= n; dz++) {
                    if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != n) {
                        continue;
                    }
                    pos.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    // Unloaded cells are skipped, so null can also mean every gap lies in unloaded
                    // positions.
                    if (level.method_22340(pos) && !matches(level, pos, dx, dy, dz, n)) {
                        return pos.method_10062();
                    }
                }
            }
        }
        return null;
    }

    /** Sets FORMED on layer blocks up to {@code formedLayers} and clears it beyond, resetting GLOW wherever FORMED changes. */
    public static void applyFormed(class_1937 level, class_2338 center, int formedLayers) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int n = 1; n <= FluxCoreTiers.MAX_TIER; n++) {
            // formedLayers 0 clears every layer, and any value of MAX_TIER or more marks all of
            // them.
            boolean wantFormed = n <= formedLayers;
            for (int dx = -n; dx <= n; dx++) {
                for (int dy = -n; dy <= n; dy++) {
                    for (int dz = -n; dz <= n; dz++) {
                        if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != n) {
                            continue;
                        }
                        pos.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                        if (!level.method_22340(pos)) {
                            continue;
                        }
                        class_2680 state = level.method_8320(pos);
                        // Writes only where FORMED differs, so repeating the call with the same
                        // count changes nothing. GLOW restarts at 0 whenever FORMED flips.
                        if (state.method_26204() instanceof FluxLayerBlock && state.method_11654(FluxLayerBlock.FORMED) != wantFormed) {
                            level.method_8652(pos, state.method_11657(FluxLayerBlock.FORMED, wantFormed).method_11657(FluxLayerBlock.GLOW, 0), 2);
                        }
                    }
                }
            }
        }
    }

    /** Sets GLOW on every formed layer block within the cube, only where it differs. */
    public static void applyGlow(class_1937 level, class_2338 center, int formedLayers, int units) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        // Scans the whole solid cube, interior and centre included, not just the shells. Only
        // blocks already marked FORMED are touched.
        for (int dx = -formedLayers; dx <= formedLayers; dx++) {
            for (int dy = -formedLayers; dy <= formedLayers; dy++) {
                for (int dz = -formedLayers; dz <= formedLayers; dz++) {
                    pos.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    if (!level.method_22340(pos)) {
                        continue;
                    }
                    class_2680 state = level.method_8320(pos);
                    if (!(state.method_26204() instanceof FluxLayerBlock) || !state.method_11654(FluxLayerBlock.FORMED)) {
                        continue;
                    }
                    if (state.method_11654(FluxLayerBlock.GLOW) != units) {
                        level.method_8652(pos, state.method_11657(FluxLayerBlock.GLOW, units), 2);
                    }
                }
            }
        }
    }

    /** The controlling core for a layer block: a core within five blocks whose tier reaches this position, or null for an orphaned block. */
    @Nullable
    public static FluxCoreBlockEntity findCore(class_1937 level, class_2338 pos) {
        // Scans an 11x11x11 box (1331 positions). It returns the first qualifying core in scan
        // order, not the nearest one.
        int scan = FluxCoreTiers.MAX_TIER;
        class_2338.class_2339 probe = new class_2338.class_2339();
        for (int dx = -scan; dx <= scan; dx++) {
            for (int dy = -scan; dy <= scan; dy++) {
                for (int dz = -scan; dz <= scan; dz++) {
                    probe.method_10103(pos.method_10263() + dx, pos.method_10264() + dy, pos.method_10260() + dz);
                    // Positions failing method_8477, cores of other types and cores with tier 0 or
                    // below are passed over.
                    if (!level.method_8477(probe) || !(level.method_8321(probe) instanceof FluxCoreBlockEntity core) || core.getTier() <= 0) {
                        continue;
                    }
                    int distance = Math.max(Math.abs(pos.method_10263() - probe.method_10263()),
                            Math.max(Math.abs(pos.method_10264() - probe.method_10264()), Math.abs(pos.method_10260() - probe.method_10260())));
                    // A core claims the block only when the block lies within the core's own tier
                    // distance, not just within the scan box.
                    if (distance <= core.getTier()) {
                        return core;
                    }
                }
            }
        }
        return null;
    }

    /** The block expected at a position in the given layer around the centre. */
    public static class_2248 expectedAt(class_2338 center, class_2338 pos, int n) {
        // Does not check that pos actually sits on layer n. The corner test assumes it does.
        int dx = pos.method_10263() - center.method_10263();
        int dy = pos.method_10264() - center.method_10264();
        int dz = pos.method_10260() - center.method_10260();
        boolean corner = Math.abs(dx) == n && Math.abs(dy) == n && Math.abs(dz) == n;
        return expected(n, corner);
    }
}
