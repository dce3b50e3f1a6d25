/*
 * Defines the cluster block. Its state carries the FACING and TIER properties plus the six
 * face-mode properties, with every face starting at INPUT_OUTPUT. It creates the cluster block
 * entity and routes ticks to its serverTick. A wrench hit on any face other than the current front
 * asks that block entity to cycle the face's mode. The block entity then writes the new mode back
 * into this block's state.
 */
package torririo.quantumflux_reforged.machine.cluster;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.QuantumEntityBlock;
import torririo.quantumflux_reforged.machine.ConfigurableIOMachineBlockEntity;
import torririo.quantumflux_reforged.machine.FaceIOMode;
import torririo.quantumflux_reforged.machine.MachineTier;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * Its block state uses the facing property for the front plus the six face
 * properties for the configurable sides; the front face cannot be cycled.
 */
public class QuibitClusterBlock extends QuantumEntityBlock {
    public QuibitClusterBlock(class_4970.class_2251 properties) {
        super(properties);

        // The default state sets every property that method_9515 adds. The loop below gives all
        // six faces INPUT_OUTPUT, the same mode the block entity starts each face with.
        class_2680 defaultState = this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(TIER, MachineTier.BASIC);
        for (class_2350 direction : class_2350.values()) {
            defaultState = defaultState.method_11657(ConfigurableIOMachineBlockEntity.FACE_PROPERTIES.get(direction), FaceIOMode.INPUT_OUTPUT);
        }
        this.method_9590(defaultState);
    }

    public QuibitClusterBlock() {
        this(class_4970.class_2251.method_9637().method_31710(class_3620.field_16026)
                .method_9629(2.0F, 8.0F)
                .method_9626(class_2498.field_11533)
                .method_29292());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // These are the same shared property instances that the block entity writes through
        // syncFaceModeToBlockState. Without them, the method_28498 check there finds no property
        // and skips the state update.
        for (class_2350 direction : class_2350.values()) {
            builder.method_11667(ConfigurableIOMachineBlockEntity.FACE_PROPERTIES.get(direction));
        }
    }

    @Override
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new QuibitClusterBlockEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // serverTick checks that the given entity is a cluster before ticking it.
        return createTickerHelper(type, QuantumBlocks.QUIBIT_CLUSTER.getBlockEntityType(),
                (tickLevel, pos, blockState, blockEntity) -> QuibitClusterBlockEntity.serverTick(tickLevel, pos, blockState, blockEntity));
    }

    @Override
    protected class_1269 onWrenchUse(class_1937 level, class_2338 pos, class_2680 state, class_1657 player, class_3965 hit) {
        class_2350 face = hit.method_17780();
        // The front face is fixed. Hitting it returns field_5811 and changes nothing.
        if (face == state.method_11654(FACING)) {
            return class_1269.field_5811;
        }

        class_2586 be = level.method_8321(pos);
        if (be instanceof QuibitClusterBlockEntity cluster) {
            // When field_9236 is set, the method returns early without cycling. The change happens
            // only where that flag is clear, the same condition tick() requires before doing work.
            if (level.field_9236) {
                return class_1269.field_5812;
            }
            // cycleFaceMode stores the next mode, drops the cached wrapper for that face, rewrites
            // the block state, and calls method_5431 and sendUpdate.
            cluster.cycleFaceMode(face);
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }
}
