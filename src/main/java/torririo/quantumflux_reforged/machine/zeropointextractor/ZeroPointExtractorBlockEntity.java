package torririo.quantumflux_reforged.machine.zeropointextractor;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.machine.MachineBlockEntity;
import torririo.quantumflux_reforged.machine.MachineTier;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class ZeroPointExtractorBlockEntity extends MachineBlockEntity {
    /** Nothing is generated above this Y level. */
    private static final int FULL_STOP_Y = 0;
    /** Full efficiency is reached at this Y level and holds below it. */
    private static final int MAX_EFFICIENCY_Y = -63;
    /** Efficiency at FULL_STOP_Y, where the ramp starts. */
    private static final double MIN_EFFICIENCY = 0.01;

    public ZeroPointExtractorBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.ZERO_POINT_EXTRACTOR.getBlockEntityType(), pos, state, MachineTier.BASIC);
    }

    @Override protected QFConfig.MachineConfigEntry getConfigEntry() { return QFConfig.ZERO_POINT_EXTRACTOR; }

    /** The void generates Flux on its own; it never accepts piped-in energy. */
    @Override protected boolean canReceiveExternalEnergy() { return false; }

    /**
     * Order matters here: generate into the buffer first, then push, then set ACTIVE. If the
     * buffer is full and nothing can be pushed, both amounts are 0 and the block shows as
     * inactive.
     */
    @Override
    protected void tick() {
        super.tick();
        // Generation and the block-state write are server-only, and need a level to write to.
        if (this.field_11863 == null || this.field_11863.field_9236) return;

        // The per-tick rate is the buffer's capacity. At full efficiency a tick tries to fill the
        // whole buffer, and the receive call returns only what actually fit.
        int maxRate = this.getEnergyStorageInternal().getMaxEnergyStored();
        int extracted = 0;
        int y = this.method_11016().method_10264();
        double efficiency = efficiencyAt(y);
        // Small buffers round down to nothing near the top of the ramp. With a capacity of 40 at
        // y=0, 40 × 0.01 = 0.4 rounds to 0, so nothing is generated.
        int generated = (int) Math.round(maxRate * efficiency);
        if (generated > 0) {
            extracted = this.getEnergyStorageInternal().receiveEnergyInternal(generated, false);
        }
        // Push out as much buffered Flux as possible.
        int pushed = this.pushEnergyToNeighbors(this.getEnergyStorageInternal(), Integer.MAX_VALUE);
        this.syncActiveToBlockState(extracted > 0 || pushed > 0);
    }

    /** Linear ramp from {@link #MIN_EFFICIENCY} at {@link #FULL_STOP_Y} up to 1.0 at
     *  {@link #MAX_EFFICIENCY_Y}, with a flat 1.0 below that. Zero above the full-stop
     *  boundary. */
    private double efficiencyAt(int y) {
        if (y > FULL_STOP_Y) return 0.0;
        if (y <= MAX_EFFICIENCY_Y) return 1.0;
        double span = FULL_STOP_Y - MAX_EFFICIENCY_Y;
        double progress = (FULL_STOP_Y - y) / span;
        return MIN_EFFICIENCY + progress * (1.0 - MIN_EFFICIENCY);
    }

    /**
     * Writes only on a real change, so a steadily running or idle extractor doesn't rewrite its
     * state every tick.
     */
    private void syncActiveToBlockState(boolean active) {
        class_2680 state = this.method_11010();
        // If the state here lacks ACTIVE, setting it would throw, so the sync is skipped.
        if (!state.method_28498(ZeroPointExtractorBlock.ACTIVE)) return;
        if (state.method_11654(ZeroPointExtractorBlock.ACTIVE) == active) return;
        this.field_11863.method_8652(this.method_11016(), state.method_11657(ZeroPointExtractorBlock.ACTIVE, active), 2);
    }

    public static void serverTick(class_1937 lvl, class_2338 pos, class_2680 state, class_2586 be) {
        if (be instanceof ZeroPointExtractorBlockEntity extractor) {
            extractor.tick();
        }
    }
}
