// Stand-in for Fabric API's net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage: an inventory seen as item slots.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.impl.transfer.item.InventoryStorageImpl;
import net.minecraft.class_1263;
import net.minecraft.class_2350;

public interface InventoryStorage extends Storage<ItemVariant> {
    /** The direction is the side accessed from (null: no side). */
    static InventoryStorage of(class_1263 inventory, class_2350 direction) {
        return InventoryStorageImpl.of(inventory);
    }

    List<SingleSlotStorage<ItemVariant>> getSlots();

    default int getSlotCount() {
        return getSlots().size();
    }

    default SingleSlotStorage<ItemVariant> getSlot(int slot) {
        return getSlots().get(slot);
    }
}
