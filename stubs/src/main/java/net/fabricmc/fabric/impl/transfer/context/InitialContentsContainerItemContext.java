// Stand-in for Fabric API's net.fabricmc.fabric.impl.transfer.context.InitialContentsContainerItemContext: an unbounded slot that starts with the given contents.
package net.fabricmc.fabric.impl.transfer.context;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

public final class InitialContentsContainerItemContext implements ContainerItemContext {
    private final Slot slot = new Slot();

    public InitialContentsContainerItemContext(ItemVariant initialVariant, long initialAmount) {
        slot.variant = initialAmount > 0 ? initialVariant : ItemVariant.blank();
        slot.amount = slot.variant.isBlank() ? 0 : initialAmount;
    }

    @Override
    public SingleSlotStorage<ItemVariant> getMainSlot() { return slot; }

    @Override
    public long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transactionContext) { return 0; }

    @Override
    public List<SingleSlotStorage<ItemVariant>> getAdditionalSlots() { return List.of(); }

    private record Contents(ItemVariant variant, long amount) {}

    private static final class Slot extends SnapshotParticipant<Contents> implements SingleSlotStorage<ItemVariant> {
        ItemVariant variant;
        long amount;

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            if (resource.isBlank() || maxAmount <= 0 || !(variant.isBlank() || variant.equals(resource))) return 0;
            long inserted = Math.min(maxAmount, Long.MAX_VALUE - amount);
            updateSnapshots(transaction);
            variant = resource;
            amount += inserted;
            return inserted;
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            if (resource.isBlank() || maxAmount <= 0 || !variant.equals(resource)) return 0;
            long extracted = Math.min(maxAmount, amount);
            updateSnapshots(transaction);
            amount -= extracted;
            if (amount == 0) variant = ItemVariant.blank();
            return extracted;
        }

        @Override
        public ItemVariant getResource() { return variant; }

        @Override
        public long getAmount() { return amount; }

        @Override
        public long getCapacity() { return Long.MAX_VALUE; }

        @Override
        protected Contents createSnapshot() { return new Contents(variant, amount); }

        @Override
        protected void readSnapshot(Contents snapshot) {
            variant = snapshot.variant();
            amount = snapshot.amount();
        }
    }
}
