/*
 * Places the wireless receiver in the world and hands its work to WirelessReceiverBlockEntity,
 * which it creates for each position. Ticking goes through createTickerHelper to the entity's
 * static serverTick. When a player places the block and field_9236 is false, the entity gets an
 * owner and is passed to NetworkAttune.onPlaced.
 */
package torririo.quantumflux_reforged.machine.receiver;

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

public class WirelessReceiverBlock extends AttachedNodeBlock {

    public WirelessReceiverBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    public WirelessReceiverBlock() {
        // The final method_26235 predicate ignores its arguments and returns false for every
        // state, level, position and entity.
        this(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9632(0.25f).method_9626(class_2498.field_11533)
                .method_22488().method_9634().method_29292().method_26235((state, level, pos, entity) -> false));
    }

    @Override
    @Nullable public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WirelessReceiverBlockEntity(pos, state);
    }

    @Override
    @Nullable public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The ticker is keyed to the type registered for QuantumBlocks.WIRELESS_RECEIVER, and
        // serverTick checks the entity with instanceof again before calling tick.
        return createTickerHelper(type, QuantumBlocks.WIRELESS_RECEIVER.getBlockEntityType(),
                (tickLevel, pos, tickState, blockEntity) -> WirelessReceiverBlockEntity.serverTick(tickLevel, pos, tickState, blockEntity));
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // All three checks must pass: field_9236 false, a class_1657 placer, and a receiver entity
        // at pos. A null or non-player placer leaves the receiver without an owner.
        if (!level.field_9236 && placer instanceof class_1657 player
                && level.method_8321(pos) instanceof WirelessReceiverBlockEntity receiver) {
            // assignOwnerIfUnset keeps any owner already stored, so only an unowned receiver takes
            // this player.
            receiver.assignOwnerIfUnset(player.method_5667());
            // The owner is stored before NetworkAttune.onPlaced runs, so the receiver is already
            // owned when that call reads it.
            NetworkAttune.onPlaced(receiver, player);
        }
    }
}
