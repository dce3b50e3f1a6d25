package torririo.quantumflux_reforged.machine.zeropointextractor;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.QuantumEntityBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

/** The Zero-Point Extractor. It generates Flux from the void at a rate that scales with depth:
 *  nothing above y=0, ramping up to full output at y=-63 and holding there below it. The
 *  BlockEntity drives the {@code active} blockstate while it's actually generating, which the
 *  client-side particle animation reads. */
public class ZeroPointExtractorBlock extends QuantumEntityBlock {
    /** Whether this block is currently running (producing Flux). Synced from the BlockEntity. */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    /**
     * ACTIVE is added to the state definition in method_9515 before this runs, so the default
     * state can set it to false. Every placed extractor starts inactive until its block entity
     * reports work.
     */
    public ZeroPointExtractorBlock(class_4970.class_2251 properties) {
        super(properties);
        this.method_9590(this.method_9564().method_11657(ACTIVE, false));
    }

    public ZeroPointExtractorBlock() {
        // Light level is a constant 5 whether or not the extractor is running. ACTIVE only drives
        // particles and sound.
        this(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005)
                .method_9629(1.0F, 5.0F)
                .method_9626(class_2498.field_11533)
                .method_9631(state -> 5)
                .method_29292());
    }

    /**
     * ACTIVE must be added here, or the setValue calls on it in the constructor and the block
     * entity would fail.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(ACTIVE);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ZeroPointExtractorBlockEntity(pos, state);
    }

    /**
     * Client display tick, which draws nothing unless ACTIVE is true. Particles spawn over the
     * middle 0.2–0.8 of the top face, 1.0–1.2 blocks up, and drift upward at 0.05 per tick.
     */
    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (!state.method_11654(ACTIVE)) return;
        double x = pos.method_10263() + 0.2D + random.method_43058() * 0.6D;
        double y = pos.method_10264() + 1.0D + random.method_43058() * 0.2D;
        double z = pos.method_10260() + 0.2D + random.method_43058() * 0.6D;
        level.method_8406(class_2398.field_11214, x, y, z, 0.0D, 0.05D, 0.0D);
        // About one call in 100 plays the sound, at volume 0.5 and a pitch between 0.8 and 1.2.
        if (random.method_43048(100) == 0) {
            level.method_8486(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D,
                    class_3417.field_14802, class_3419.field_15245, 0.5F, random.method_43057() * 0.4F + 0.8F, false);
        }
    }

    /**
     * The lambda forwards to serverTick, which does nothing for any block entity that isn't a
     * ZeroPointExtractorBlockEntity.
     */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        return createTickerHelper(type, QuantumBlocks.ZERO_POINT_EXTRACTOR.getBlockEntityType(),
                (lvl, pos, st, be) -> ZeroPointExtractorBlockEntity.serverTick(lvl, pos, st, be));
    }
}
