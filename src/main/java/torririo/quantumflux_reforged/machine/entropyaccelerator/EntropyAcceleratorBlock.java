/*
 * Defines the entropy accelerator block: a lit block that needs a tool, with a boolean active
 * state that its block entity switches while fuel is burning. While active, the client-side random
 * display tick emits two particles just outside the front face and sometimes a sound. Ticking is
 * handed to EntropyAcceleratorBlockEntity.serverTick through the shared ticker helper.
 */
package torririo.quantumflux_reforged.machine.entropyaccelerator;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.QuantumEntityBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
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

public class EntropyAcceleratorBlock extends QuantumEntityBlock {
    /**
     * Set by the block entity while a fuel burn runs; the display tick below only emits effects
     * when it is true.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public EntropyAcceleratorBlock(class_4970.class_2251 properties) {
        super(properties);
        // Placed blocks start inactive.
        this.method_9590(this.method_9564().method_11657(ACTIVE, false));
    }

    /**
     * Defaults: hardness 1, blast resistance 5, light level 3 in every state, and a tool is
     * required for drops.
     */
    public EntropyAcceleratorBlock() {
        this(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15978)
                .method_9629(1.0F, 5.0F)
                .method_9626(class_2498.field_11533)
                .method_9631(state -> 3)
                .method_29292());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Keeps the superclass properties, including FACING (read below), before adding ACTIVE; if
        // ACTIVE were not registered, setting it in the constructor would throw.
        super.method_9515(builder);
        builder.method_11667(ACTIVE);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new EntropyAcceleratorBlockEntity(pos, state);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (!state.method_11654(ACTIVE)) {
            return;
        }

        // Particles and sound come out of the front face, at a random height in the lower part of the block
        class_2350 direction = state.method_11654(FACING);
        class_2350.class_2351 axis = direction.method_10166();
        double centerX = pos.method_10263() + 0.5D;
        // The height falls within the bottom 6/16 of the block.
        double centerY = pos.method_10264() + random.method_43058() * 6.0D / 16.0D;
        double centerZ = pos.method_10260() + 0.5D;
        // At 0.52 from the centre, effects appear just beyond the face at 0.5, and spread shifts
        // them up to 0.3 either way along the face.
        double faceOffset = 0.52D;
        double spread = random.method_43058() * 0.6D - 0.3D;
        // Only the coordinate on the facing axis is pushed out to the face; the other axis gets
        // the spread. Example: facing east at x 10 gives x 11.02, with z at the centre ± 0.3.
        double x = axis == class_2350.class_2351.field_11048 ? centerX + direction.method_10148() * faceOffset : centerX + spread;
        double z = axis == class_2350.class_2351.field_11051 ? centerZ + direction.method_10165() * faceOffset : centerZ + spread;

        level.method_8406(class_2398.field_11251, x, centerY, z, 0.0D, 0.0D, 0.0D);
        level.method_8406(class_2398.field_11240, x, centerY, z, 0.0D, 0.0D, 0.0D);
        // Roughly one display tick in ten also plays the sound.
        if (random.method_43058() < 0.1D) {
            level.method_8486(x, centerY, z, class_3417.field_15006, class_3419.field_15245, 1.0F, 1.0F, false);
        }
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The lambda forwards to serverTick, which checks the entity type again before ticking.
        return createTickerHelper(
                type,
                QuantumBlocks.ENTROPY_ACCELERATOR.getBlockEntityType(),
                (tickerLevel, tickerPos, tickerState, blockEntity) -> EntropyAcceleratorBlockEntity.serverTick(
                        tickerLevel,
                        tickerPos,
                        tickerState,
                        blockEntity));
    }
}
