// Stand-in for Fabric API's player-hand ContainerItemContext: the hand's stack, with overflow offered to the inventory (or dropped) on commit.
package net.fabricmc.fabric.impl.transfer.context;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.item.base.SingleStackStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class PlayerHandContainerItemContext implements ContainerItemContext {
    private final class_1657 player;
    private final SingleStackStorage hand;
    private final Overflow overflow = new Overflow();

    public PlayerHandContainerItemContext(class_1657 player, class_1268 handType) {
        this.player = player;
        this.hand = new SingleStackStorage() {
            @Override
            protected class_1799 getStack() { return player.method_5998(handType); }

            @Override
            protected void setStack(class_1799 stack) { player.method_6122(handType, stack); }
        };
    }

    @Override
    public SingleSlotStorage<ItemVariant> getMainSlot() { return hand; }

    @Override
    public long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transaction) {
        if (itemVariant.isBlank() || maxAmount <= 0) return 0;
        overflow.updateSnapshots(transaction);
        overflow.pending.add(itemVariant.toStack((int) maxAmount));
        return maxAmount;
    }

    @Override
    public List<SingleSlotStorage<ItemVariant>> getAdditionalSlots() { return List.of(); }

    /** Stacks to give the player once the outer transaction commits. */
    private final class Overflow extends SnapshotParticipant<Integer> {
        final List<class_1799> pending = new ArrayList<>();

        @Override
        protected Integer createSnapshot() { return pending.size(); }

        @Override
        protected void readSnapshot(Integer size) {
            while (pending.size() > size) pending.remove(pending.size() - 1);
        }

        @Override
        protected void onFinalCommit() {
            for (class_1799 stack : pending) {
                player.method_31548().method_7394(stack);
                if (!stack.method_7960()) player.method_7328(stack, false);
            }
            pending.clear();
        }
    }
}
