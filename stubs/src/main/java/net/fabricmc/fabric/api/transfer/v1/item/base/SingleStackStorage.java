// Stand-in for Fabric API's net.fabricmc.fabric.api.transfer.v1.item.base.SingleStackStorage: a slot over one stack, transactional.
package net.fabricmc.fabric.api.transfer.v1.item.base;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

public abstract class SingleStackStorage extends SnapshotParticipant<class_1799> implements SingleSlotStorage<ItemVariant> {
    protected abstract class_1799 getStack();

    protected abstract void setStack(class_1799 stack);

    protected boolean canInsert(ItemVariant itemVariant) {
        return true;
    }

    protected boolean canExtract(ItemVariant itemVariant) {
        return true;
    }

    protected int getCapacity(ItemVariant itemVariant) {
        return itemVariant.toStack().method_7914();
    }

    @Override
    public ItemVariant getResource() {
        return ItemVariant.of(getStack());
    }

    @Override
    public long getAmount() {
        return getStack().method_7947();
    }

    @Override
    public long getCapacity() {
        return getCapacity(getResource());
    }

    @Override
    public long insert(ItemVariant insertedVariant, long maxAmount, TransactionContext transaction) {
        class_1799 current = getStack();
        // A blank variant or a negative amount gives 0 here, unlike Fabric API, which throws an
        // IllegalArgumentException for either.
        if (insertedVariant.isBlank() || maxAmount <= 0 || !canInsert(insertedVariant)) return 0;
        if (!current.method_7960() && !insertedVariant.matches(current)) return 0;
        int inserted = (int) Math.min(maxAmount, getCapacity(insertedVariant) - current.method_7947());
        if (inserted <= 0) return 0;
        updateSnapshots(transaction);
        setStack(insertedVariant.toStack(current.method_7947() + inserted));
        return inserted;
    }

    @Override
    public long extract(ItemVariant variant, long maxAmount, TransactionContext transaction) {
        class_1799 current = getStack();
        // A blank variant or a negative amount gives 0, whereas Fabric API throws an
        // IllegalArgumentException.
        if (variant.isBlank() || maxAmount <= 0 || current.method_7960() || !variant.matches(current) || !canExtract(variant)) return 0;
        int extracted = (int) Math.min(maxAmount, current.method_7947());
        updateSnapshots(transaction);
        int left = current.method_7947() - extracted;
        setStack(left > 0 ? variant.toStack(left) : class_1799.field_8037);
        return extracted;
    }

    @Override
    protected class_1799 createSnapshot() {
        return getStack().method_7972();
    }

    @Override
    protected void readSnapshot(class_1799 snapshot) {
        setStack(snapshot);
    }
}
