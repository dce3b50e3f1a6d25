package torririo.quantumflux_reforged.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * A window onto the first {@code limit} slots of a {@link QFInventory}: the storehouse's view of its
 * network's storage. Reads and writes go straight to the backing inventory.
 */
public class SlotLimitedContainer implements class_1263 {
    private final QFInventory store;
    private final int limit;

    public SlotLimitedContainer(QFInventory store, int limit) {
        this.store = store;
        this.limit = Math.min(limit, store.getSlots());
    }

    @Override
    public int method_5439() {
        return limit;
    }

    @Override
    public boolean method_5442() {
        for (int slot = 0; slot < limit; slot++) {
            if (!store.getStackInSlot(slot).method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot < limit ? store.getStackInSlot(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return slot < limit ? store.method_5434(slot, amount) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return slot < limit ? store.method_5441(slot) : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < limit) store.setStackInSlot(slot, stack);
    }

    @Override
    public int method_5444() {
        return store.method_5444();
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return slot < limit && store.isItemValid(slot, stack);
    }

    @Override
    public void method_5431() {
        store.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        for (int slot = 0; slot < limit; slot++) {
            store.setStackInSlot(slot, class_1799.field_8037);
        }
    }

    /**
     * Inserts into stacks of the same item within the window first, then into its empty slots.
     * Returns what did not fit; a simulation changes nothing.
     */
    public class_1799 insertStacked(class_1799 stack, boolean simulate) {
        return store.insertItemStacked(stack, simulate, limit);
    }
}
