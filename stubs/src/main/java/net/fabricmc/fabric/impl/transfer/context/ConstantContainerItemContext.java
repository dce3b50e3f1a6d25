// Stand-in for Fabric API's net.fabricmc.fabric.impl.transfer.context.ConstantContainerItemContext.
package net.fabricmc.fabric.impl.transfer.context;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public final class ConstantContainerItemContext implements ContainerItemContext {
    private final SingleSlotStorage<ItemVariant> slot;

    /**
     * A negative amount is accepted here, unlike Fabric API, which throws.
     */
    public ConstantContainerItemContext(ItemVariant variant, long amount) {
        this.slot = new SingleSlotStorage<>() {
            /** Nothing fits in the slot itself: every insertion goes to the overflow, which takes everything. */
            @Override
            public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) { return 0; }

            /** Pretends to extract anything, but the contents stay. */
            @Override
            public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) { return maxAmount; }

            @Override
            public ItemVariant getResource() { return variant; }

            @Override
            public long getAmount() { return amount; }

            @Override
            public long getCapacity() { return Long.MAX_VALUE; }
        };
    }

    @Override
    public SingleSlotStorage<ItemVariant> getMainSlot() { return slot; }

    /**
     * Blank variants and negative amounts pass unchecked here, unlike Fabric API, which throws.
     */
    @Override
    public long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transactionContext) { return maxAmount; }

    @Override
    public List<SingleSlotStorage<ItemVariant>> getAdditionalSlots() { return List.of(); }
}
