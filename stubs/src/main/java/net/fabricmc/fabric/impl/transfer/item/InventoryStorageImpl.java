// Stand-in for Fabric API's net.fabricmc.fabric.impl.transfer.item.InventoryStorageImpl: slot wrappers, inventory marked dirty on commit.
package net.fabricmc.fabric.impl.transfer.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.item.base.SingleStackStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1263;
import net.minecraft.class_1799;

public final class InventoryStorageImpl implements InventoryStorage {
    private static final Map<class_1263, InventoryStorageImpl> WRAPPERS = new WeakHashMap<>();

    private final class_1263 inventory;
    private final List<SingleSlotStorage<ItemVariant>> slots = new ArrayList<>();

    private InventoryStorageImpl(class_1263 inventory) {
        this.inventory = inventory;
    }

    /**
     * Every inventory gets the same plain slot view here, whatever the side; Fabric API's
     * InventoryStorage.of gives a sided inventory a view limited to the slots reachable from the
     * given direction.
     */
    public static synchronized InventoryStorage of(class_1263 inventory) {
        InventoryStorageImpl storage = WRAPPERS.computeIfAbsent(inventory, InventoryStorageImpl::new);
        while (storage.slots.size() < inventory.method_5439()) storage.slots.add(storage.new SlotWrapper(storage.slots.size()));
        while (storage.slots.size() > inventory.method_5439()) storage.slots.remove(storage.slots.size() - 1);
        return storage;
    }

    @Override
    public List<SingleSlotStorage<ItemVariant>> getSlots() {
        return Collections.unmodifiableList(slots);
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        long inserted = 0;
        for (SingleSlotStorage<ItemVariant> slot : slots) inserted += slot.insert(resource, maxAmount - inserted, transaction);
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        long extracted = 0;
        for (SingleSlotStorage<ItemVariant> slot : slots) extracted += slot.extract(resource, maxAmount - extracted, transaction);
        return extracted;
    }

    private final class SlotWrapper extends SingleStackStorage {
        private final int slot;

        SlotWrapper(int slot) {
            this.slot = slot;
        }

        @Override
        protected class_1799 getStack() { return inventory.method_5438(slot); }

        @Override
        protected void setStack(class_1799 stack) { inventory.method_5447(slot, stack); }

        @Override
        protected boolean canInsert(ItemVariant itemVariant) { return inventory.method_5437(slot, itemVariant.toStack()); }

        @Override
        protected int getCapacity(ItemVariant itemVariant) {
            return Math.min(inventory.method_5444(), super.getCapacity(itemVariant));
        }

        @Override
        protected void onFinalCommit() { inventory.method_5431(); }
    }
}
