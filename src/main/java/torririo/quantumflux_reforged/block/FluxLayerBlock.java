package torririo.quantumflux_reforged.block;

import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlock;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreStructure;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A shell block of the flux core's structure. While {@link #FORMED} it is drawn by the core's
 * renderer instead of its model, glows with the core's fill level ({@link #GLOW}), offers no face
 * for small blocks to hang on, and hands clicks on to its controlling {@link FluxCoreBlock}.
 */
public class FluxLayerBlock extends class_2248 {
    /** Whether the block is part of a formed structure; shared with {@link FluxCoreBlock#FORMED}. */
    public static final class_2746 FORMED = class_2746.method_11825("formed");
    /** The core's fill level in five steps, 0-4. */
    public static final class_2758 GLOW = class_2758.method_11867("glow", 0, 4);

    public FluxLayerBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664().method_11657(FORMED, false).method_11657(GLOW, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FORMED, GLOW);
    }

    /** Light level: none unformed, then rising with {@link #GLOW} up to 15. */
    public static int formedLight(class_2680 state) {
        return state.method_11654(FORMED) ? state.method_11654(GLOW) * 15 / 4 : 0;
    }

    /** A formed block's faces support nothing; otherwise {@code shape} is kept. */
    public static class_265 supportShape(class_2680 state, class_265 shape) {
        return state.method_28498(FORMED) && state.method_11654(FORMED) ? class_259.method_1073() : shape;
    }

    /** Next to a formed block, breaks a neighbour that can no longer stay where it is (a torch, a button). */
    public static void rejectSmallBlock(class_2680 state, class_1937 level, class_2338 neighborPos) {
        if (level.field_9236 || !state.method_28498(FORMED) || !state.method_11654(FORMED)) {
            return;
        }
        if (!level.method_8320(neighborPos).method_26184(level, neighborPos)) {
            level.method_22352(neighborPos, true);
        }
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return state.method_11654(FORMED) ? class_2464.field_11455 : class_2464.field_11458;
    }

    @Override
    public class_265 method_25959(class_2680 state, class_1922 level, class_2338 pos) {
        return supportShape(state, super.method_25959(state, level, pos));
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighbor,
            class_2338 neighborPos, boolean moving) {
        super.method_9612(state, level, pos, neighbor, neighborPos, moving);
        rejectSmallBlock(state, level, neighborPos);
    }

    /** A formed block is used as its core would be: the click goes to the controlling core's block. */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        FluxCoreBlockEntity core = state.method_11654(FORMED) ? FluxCoreStructure.findCore(level, pos) : null;
        if (core == null) {
            return class_1269.field_5811;
        }
        class_2680 coreState = core.method_11010();
        return coreState.method_26204().method_9534(coreState, level, core.method_11016(), player, hand, hit);
    }
}
