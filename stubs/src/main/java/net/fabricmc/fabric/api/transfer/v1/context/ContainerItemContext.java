// Stand-in for Fabric API's net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext: where an item lives, so an item API can exchange it.
package net.fabricmc.fabric.api.transfer.v1.context;

import java.util.List;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.impl.transfer.context.ConstantContainerItemContext;
import net.fabricmc.fabric.impl.transfer.context.SingleSlotContainerItemContext;
import net.minecraft.class_1799;

public interface ContainerItemContext {
    /** A context over one slot, with no overflow. */
    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) {
        return new SingleSlotContainerItemContext(slot);
    }

    /** A context whose contents never change: insertions always succeed, extractions never remove anything. */
    static ContainerItemContext withConstant(class_1799 itemStack) {
        return withConstant(ItemVariant.of(itemStack), itemStack.method_7947());
    }

    static ContainerItemContext withConstant(ItemVariant itemVariant, long amount) {
        return new ConstantContainerItemContext(itemVariant, amount);
    }

    default <A> A find(ItemApiLookup<A, ContainerItemContext> lookup) {
        return getItemVariant().isBlank() ? null : lookup.find(getItemVariant().toStack((int) getAmount()), this);
    }

    default ItemVariant getItemVariant() {
        return getMainSlot().getResource();
    }

    default long getAmount() {
        return getMainSlot().getAmount();
    }

    /**
     * A blank variant or a negative maxAmount is not rejected here, unlike Fabric API, which
     * throws for either.
     */
    default long insert(ItemVariant itemVariant, long maxAmount, TransactionContext transaction) {
        long inserted = getMainSlot().insert(itemVariant, maxAmount, transaction);
        for (SingleSlotStorage<ItemVariant> slot : getAdditionalSlots()) {
            inserted += slot.insert(itemVariant, maxAmount - inserted, transaction);
        }
        return inserted + insertOverflow(itemVariant, maxAmount - inserted, transaction);
    }

    /**
     * Blank variants and negative amounts are not rejected here, unlike Fabric API, which throws
     * for them.
     */
    default long extract(ItemVariant itemVariant, long maxAmount, TransactionContext transaction) {
        long extracted = getMainSlot().extract(itemVariant, maxAmount, transaction);
        for (SingleSlotStorage<ItemVariant> slot : getAdditionalSlots()) {
            extracted += slot.extract(itemVariant, maxAmount - extracted, transaction);
        }
        return extracted;
    }

    /** Replaces up to maxAmount of the current item by newVariant; all or nothing. */
    default long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
        // newVariant is not checked first, unlike Fabric API, which throws on a blank one or a
        // negative maxAmount.
        try (Transaction nested = transaction.openNested()) {
            long extracted = extract(getItemVariant(), maxAmount, nested);
            if (insert(newVariant, extracted, nested) == extracted) {
                nested.commit();
                return extracted;
            }
        }
        return 0;
    }

    SingleSlotStorage<ItemVariant> getMainSlot();

    long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transactionContext);

    List<SingleSlotStorage<ItemVariant>> getAdditionalSlots();
}
