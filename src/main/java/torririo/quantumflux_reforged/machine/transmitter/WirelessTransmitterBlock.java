/*
 * Defines the transmitter block: a small, non-opaque, non-colliding attachment that needs the
 * correct tool for drops. It creates a transmitter block entity and ticks it. When a player places
 * it on the server, it records that player as owner and passes the new block entity to
 * NetworkAttune.
 */
package torririo.quantumflux_reforged.machine.transmitter;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.AttachedNodeBlock;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.NetworkAttune;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class WirelessTransmitterBlock extends AttachedNodeBlock {
    public WirelessTransmitterBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    public WirelessTransmitterBlock() {
        // The last setting is a spawn predicate that rejects every entity type, so nothing can
        // spawn on the block.
        this(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16014)
                .method_9632(0.25F)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9634()
                .method_29292()
                .method_26235((state, level, pos, type) -> false));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WirelessTransmitterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> blockEntityType) {
        // The helper returns a ticker only when the requested type is the transmitter's. The
        // ticker is installed on both sides, and the block entity's tick itself skips the energy
        // transfer on the client.
        return createTickerHelper(blockEntityType, QuantumBlocks.WIRELESS_TRANSMITTER.getBlockEntityType(),
                (lvl, pos, st, be) -> WirelessTransmitterBlockEntity.serverTick(lvl, pos, st, be));
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Placement by a non-player, or on the client, leaves ownership and attunement untouched.
        if (level.field_9236 || !(placer instanceof class_1657 player)) return;
        class_2586 be = level.method_8321(pos);
        if (be instanceof WirelessTransmitterBlockEntity transmitter) {
            // The owner is set only while it is still empty, so a block entity that already has an
            // owner keeps it.
            transmitter.assignOwnerIfUnset(player.method_5667());
            NetworkAttune.onPlaced(transmitter, player);
        }
    }
}
