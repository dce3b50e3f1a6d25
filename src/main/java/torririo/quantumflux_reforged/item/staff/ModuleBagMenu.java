/*
 * Builds the container menu for a held module bag. It has eight bag slots in a 4 by 2 grid, then
 * 27 main inventory slots, then 9 hotbar slots, which gives menu indices 0 to 7, 8 to 34 and 35 to
 * 43. The bag's tag is the only storage: a container is filled from getSlots, and each change to
 * it is written back through setContents. Shift-moves go between the bag block and the player
 * block. The menu stays valid only while the same stack is in the same hand.
 */
package torririo.quantumflux_reforged.item.staff;

import java.util.ArrayList;
import java.util.List;

import torririo.quantumflux_reforged.menu.QuantumMenus;

import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;

public class ModuleBagMenu extends class_1703 {
    public static final int COLUMNS = 4;
    public static final int ROWS = 2;

    private final class_1799 bag;
    private final class_1268 hand;
    private final class_1657 player;

    public ModuleBagMenu(int windowId, class_1661 inventory, class_2540 buf) {
        // Client path: the hand comes from the buffer that was written when the server opened the
        // menu.
        this(windowId, inventory, buf.method_10818(class_1268.class));
    }

    public ModuleBagMenu(int windowId, class_1661 inventory, class_1268 hand) {
        super(QuantumMenus.MODULE_BAG.get(), windowId);
        this.player = inventory.field_7546;
        this.hand = hand;
        this.bag = player.method_5998(hand);

        // writes every change straight back into the bag's tag
        class_1277 container = new class_1277(ModuleBagItem.SLOTS) {
            @Override
            public void method_5431() {
                super.method_5431();
                // If the referenced stack's item is no longer a ModuleBagItem, the change stays in
                // the container and nothing is written.
                if (bag.method_7909() instanceof ModuleBagItem) {
                    List<class_1799> contents = new ArrayList<>();
                    for (int i = 0; i < method_5439(); i++) {
                        contents.add(method_5438(i));
                    }
                    ModuleBagItem.setContents(bag, contents);
                }
            }
        };
        List<class_1799> saved = ModuleBagItem.getSlots(bag);
        for (int i = 0; i < saved.size(); i++) {
            container.method_5447(i, saved.get(i));
        }

        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                // Container index row * COLUMNS + column numbers the grid left to right, then top
                // to bottom; for example, row 1, column 2 is slot 6, drawn at 89, 36. Each slot
                // accepts only StaffModuleItem stacks and reports 1 as its limit.
                method_7621(new class_1735(container, row * COLUMNS + column, 53 + column * 18, 18 + row * 18) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        return stack.method_7909() instanceof StaffModuleItem;
                    }

                    @Override
                    public int method_7675() {
                        return 1;
                    }
                });
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indices 9 to 35 are the three main rows, and hotbar indices 0 to 8
                // follow below at y 142.
                method_7621(new class_1735(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            int index = column;
            // the bag itself cannot be taken out of the hotbar while it is open
            boolean locked = hand == class_1268.field_5808 && index == inventory.field_7545;
            method_7621(new class_1735(inventory, index, 8 + column * 18, 142) {
                @Override
                public boolean method_7674(class_1657 player) {
                    return !locked;
                }
            });
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        int bagSlots = ModuleBagItem.SLOTS;
        // Indices below SLOTS are the bag slots because they were added first.
        if (index < bagSlots) {
            // From the bag, the stack goes into the player slots, trying the last one first
            // because the flag is true.
            if (!method_7616(stack, bagSlots, field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else {
            // From the player side, only StaffModuleItem stacks move, and only into bag slots 0 to
            // 7.
            if (!(stack.method_7909() instanceof StaffModuleItem)) {
                return class_1799.field_8037;
            }
            if (!method_7616(stack, 0, bagSlots, false)) {
                return class_1799.field_8037;
            }
        }

        // The move shrinks stack in place, so what is left decides whether the source slot is
        // emptied or only marked changed; the unchanged copy is returned.
        if (stack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The == compares references, so any other stack in that hand, even an identical one, ends
        // the menu.
        return !bag.method_7960() && player.method_5998(hand) == bag;
    }
}
