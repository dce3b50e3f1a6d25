// Stand-in for Fabric API's net.fabricmc.fabric.impl.transfer.context.SingleSlotContainerItemContext.
package net.fabricmc.fabric.impl.transfer.context;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public final class SingleSlotContainerItemContext implements ContainerItemContext {
    private final SingleSlotStorage<ItemVariant> slot;

    public SingleSlotContainerItemContext(SingleSlotStorage<ItemVariant> slot) {
        this.slot = slot;
    }

    @Override
    public SingleSlotStorage<ItemVariant> getMainSlot() { return slot; }

    @Override
    public long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transactionContext) { return 0; }

    @Override
    public List<SingleSlotStorage<ItemVariant>> getAdditionalSlots() { return List.of(); }
}
