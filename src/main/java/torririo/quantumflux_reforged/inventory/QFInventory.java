package torririo.quantumflux_reforged.inventory;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * A {@link net.minecraft.class_1277} with item-handler style members: slot access, extraction,
 * stacking insertion and NBT. {@link #isItemValid} backs {@code isValid}; every change marks it
 * dirty, so its listeners run.
 */
public class QFInventory extends net.minecraft.class_1277 {

    public QFInventory(int size) {
        super(size);
    }

    public int getSlots() {
        return method_5439();
    }

    public class_1799 getStackInSlot(int slot) {
        return method_5438(slot);
    }

    public void setStackInSlot(int slot, class_1799 stack) {
        method_5447(slot, stack);
    }

    public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
        return true;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return isItemValid(slot, stack);
    }

    /** Takes up to {@code amount} from {@code slot}; a simulation leaves the slot as it is. */
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        class_1799 stack = getStackInSlot(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        if (simulate) return stack.method_46651(Math.min(amount, stack.method_7947()));
        return method_5434(slot, amount);
    }

    /**
     * Inserts into stacks of the same item first, then into empty slots, where {@link #isItemValid}
     * allows. Returns what did not fit.
     */
    public class_1799 insertItemStacked(class_1799 stack, boolean simulate) {
        return insertItemStacked(stack, simulate, getSlots());
    }

    /** {@link #insertItemStacked(class_1799, boolean)} into the first {@code slots} slots only. */
    class_1799 insertItemStacked(class_1799 stack, boolean simulate, int slots) {
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 left = stack.method_7972();
        for (int pass = 0; pass < 2 && !left.method_7960(); pass++) {
            for (int slot = 0; slot < slots && !left.method_7960(); slot++) {
                class_1799 current = getStackInSlot(slot);
                if ((pass == 0) == current.method_7960() || !isItemValid(slot, left)) continue;
                if (!current.method_7960() && !class_1799.method_31577(current, left)) continue;
                int limit = Math.min(method_5444(), left.method_7914());
                int moved = Math.min(left.method_7947(), limit - current.method_7947());
                if (moved <= 0) continue;
                if (!simulate) {
                    setStackInSlot(slot, left.method_46651(current.method_7947() + moved));
                }
                left.method_7934(moved);
            }
        }
        return left.method_7960() ? class_1799.field_8037 : left;
    }

    /** {@code Size} and the non-empty stacks, each with its {@code Slot}. */
    public class_2487 serializeNBT() {
        class_2499 items = new class_2499();
        for (int slot = 0; slot < getSlots(); slot++) {
            class_1799 stack = getStackInSlot(slot);
            if (stack.method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.method_10569("Slot", slot);
            stack.method_7953(entry);
            items.add(entry);
        }
        class_2487 tag = new class_2487();
        tag.method_10566("Items", items);
        tag.method_10569("Size", getSlots());
        return tag;
    }

    /** Replaces the contents with the saved stacks; slots beyond this inventory's size are dropped. */
    public void deserializeNBT(class_2487 tag) {
        for (int slot = 0; slot < getSlots(); slot++) {
            field_5828.set(slot, class_1799.field_8037);
        }
        class_2499 items = tag.method_10554("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 entry = items.method_10602(i);
            int slot = entry.method_10550("Slot");
            if (slot >= 0 && slot < getSlots()) {
                field_5828.set(slot, class_1799.method_7915(entry));
            }
        }
        method_5431();
    }

    /** The size a saved inventory had, or {@code fallback} when it did not record one. */
    public static int savedSize(class_2487 tag, int fallback) {
        return tag.method_10573("Size", 3) ? tag.method_10550("Size") : fallback;
    }
}
