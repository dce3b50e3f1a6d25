/*
 * Implements a bag item that keeps up to SLOTS module stacks in its own tag and opens
 * ModuleBagMenu when used. Contents live under "Items" as compound entries, each with a "Slot"
 * byte. setContents writes these entries, getSlots reads them back into fixed positions for the
 * menu, and getContents reads them without positions for the tooltip. The menu is opened only on
 * the server, and the hand is sent along so the client builds its menu from the same held stack.
 */
package torririo.quantumflux_reforged.item.staff;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

public class ModuleBagItem extends class_1792 {
    public static final int SLOTS = 8;
    private static final String ITEMS = "Items";

    public ModuleBagItem(class_1792.class_1793 properties) {
        super(properties.method_7889(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only the server side opens the menu, and only for a server player; other calls just
        // return the result below.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            Services.PLATFORM.openExtendedMenu(serverPlayer, new class_3908() {
                @Override
                public class_2561 method_5476() {
                    return stack.method_7964();
                }

                @Override
                public class_1703 createMenu(int windowId, class_1661 inventory, class_1657 player) {
                    // The server builds the menu straight from the hand, while the client builds
                    // it through ModuleBagMenu's buffer constructor, which reads back the hand
                    // written just below.
                    return new ModuleBagMenu(windowId, inventory, hand);
                }
            }, buf -> buf.method_10817(hand));
        }
        return class_1271.method_29237(stack, level.field_9236);
    }

    public static List<class_1799> getContents(class_1799 bag) {
        List<class_1799> contents = new ArrayList<>();
        class_2487 tag = bag.method_7969();
        // 9 = list tag, 10 = compound tag
        if (tag == null || !tag.method_10573(ITEMS, 9)) {
            return contents;
        }
        class_2499 list = tag.method_10554(ITEMS, 10);
        for (int i = 0; i < list.size(); i++) {
            class_1799 stack = class_1799.method_7915(list.method_10602(i));
            // Empty stacks are dropped and Slot numbers are ignored, so the result is packed:
            // stacks stored in slots 2 and 5 come back at indices 0 and 1.
            if (!stack.method_7960()) {
                contents.add(stack);
            }
        }
        return contents;
    }

    public static void setContents(class_1799 bag, List<class_1799> slots) {
        class_2499 list = new class_2499();
        // Position i becomes the entry's Slot byte, so getSlots can put each stack back in the
        // same place, and empty positions write no entry.
        for (int i = 0; i < slots.size(); i++) {
            class_1799 stack = slots.get(i);
            if (stack.method_7960()) {
                continue;
            }
            class_2487 entry = new class_2487();
            entry.method_10567("Slot", (byte) i);
            stack.method_7953(entry);
            list.add(entry);
        }
        // With nothing to store, the key is removed instead of being left as an empty list, and a
        // bag without a tag is not given one.
        if (list.isEmpty()) {
            if (bag.method_7969() != null) {
                bag.method_7969().method_10551(ITEMS);
            }
        } else {
            bag.method_7948().method_10566(ITEMS, list);
        }
    }

    public static List<class_1799> getSlots(class_1799 bag) {
        List<class_1799> slots = new ArrayList<>();
        for (int i = 0; i < SLOTS; i++) {
            slots.add(class_1799.field_8037);
        }
        class_2487 tag = bag.method_7969();
        if (tag == null || !tag.method_10573(ITEMS, 9)) {
            return slots;
        }
        class_2499 list = tag.method_10554(ITEMS, 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            // Masking with 255 reads the byte as 0 to 255, so a stored -1 becomes 255 and, like
            // any value of SLOTS or more, is ignored instead of indexing past the list.
            int slot = entry.method_10571("Slot") & 255;
            if (slot < SLOTS) {
                slots.set(slot, class_1799.method_7915(entry));
            }
        }
        return slots;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 isAdvanced) {
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.module_bag.hint")
                .method_27692(class_124.field_1080));
        for (class_1799 inside : getContents(stack)) {
            tooltip.add(class_2561.method_43470(" ").method_10852(inside.method_7964()).method_27692(class_124.field_1063));
        }
    }
}
