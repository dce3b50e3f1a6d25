// Stand-in for Minecraft's net.minecraft.entity.player.PlayerInventory (intermediary class_1661): 36 main, 4 armour and 1 off-hand slots.
package net.minecraft;

import java.util.List;

/**
 * Player inventory over three slot lists chained in one fixed order, so a flat index is found by
 * subtracting each list's size in turn; insertStack repeats passes until one moves nothing, and a
 * creative player's stack is emptied as if taken even when nothing fit.
 */
public class class_1661 implements class_1263, class_1275 {
    /** main */
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    /** armor */
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    /** offHand */
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combinedInventory = List.of(field_7547, field_7548, field_7544);
    /** selectedSlot */
    public int field_7545;
    /** player */
    public final class_1657 field_7546;
    private int changeCount;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** getMainHandStack */
    public class_1799 method_7391() {
        return method_7380(field_7545) ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    /** isValidHotbarIndex */
    public static boolean method_7380(int slot) { return slot >= 0 && slot < 9; }

    /** getEmptySlot */
    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    /** getOccupiedSlotWithRoomForStack: the selected slot, the off hand, then the main slots in order. */
    public int method_7390(class_1799 stack) {
        if (canStackAddMore(method_5438(field_7545), stack)) return field_7545;
        if (canStackAddMore(method_5438(40), stack)) return 40;
        for (int i = 0; i < field_7547.size(); i++) if (canStackAddMore(field_7547.get(i), stack)) return i;
        return -1;
    }

    private boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7914() > 1
                && existing.method_7947() < existing.method_7914() && existing.method_7947() < method_5444();
    }

    /** insertStack: tops up matching stacks, then fills empty main slots; shrinks {@code stack} by what went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before;
        do {
            before = stack.method_7947();
            stack.method_7939(addStack(stack));
        } while (!stack.method_7960() && stack.method_7947() < before);
        if (stack.method_7947() == before && field_7546.method_31549().field_7477) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }

    private int addStack(class_1799 stack) {
        int slot = method_7390(stack);
        if (slot == -1) slot = method_7376();
        return slot == -1 ? stack.method_7947() : addStack(slot, stack);
    }

    private int addStack(int slot, class_1799 stack) {
        int remaining = stack.method_7947();
        class_1799 target = method_5438(slot);
        if (target.method_7960()) {
            target = stack.method_46651(0);
            method_5447(slot, target);
        }
        int room = Math.min(stack.method_7914(), method_5444()) - target.method_7947();
        int moved = Math.min(remaining, room);
        if (moved <= 0) return remaining;
        target.method_7933(moved);
        return remaining - moved;
    }

    /** updateItems: each carried stack's inventoryTick. */
    public void method_7381() {
        for (class_2371<class_1799> list : combinedInventory) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    // The item's tick is called straight from the stack's item, so no pickup
                    // bobbing countdown runs as it would in Minecraft's ItemStack.inventoryTick.
                    stack.method_7909().method_7888(stack, field_7546.method_37908(), field_7546, i, field_7545 == i);
                }
            }
        }
    }

    // --- Inventory over the 41 slots: main 0-35, armour 36-39, off hand 40 ---
    @Override
    public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> list : combinedInventory) for (class_1799 stack : list) if (!stack.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : combinedInventory) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : combinedInventory) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.method_46651(Math.min(amount, stack.method_7947()));
        stack.method_7934(taken.method_7947());
        if (stack.method_7960()) method_5447(slot, class_1799.field_8037);
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5431() { changeCount++; }

    /** canPlayerUse */
    public boolean method_5443(class_1657 player) {
        return !field_7546.method_31481() && player.method_5858(field_7546) <= 64.0;
    }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : combinedInventory) list.clear();
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); }
}
