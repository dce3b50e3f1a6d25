// Stand-in for Trinkets' dev.emi.trinkets.api.TrinketInventory: the stacks of one trinket slot type of an entity.
package dev.emi.trinkets.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;

public class TrinketInventory {
    private final List<class_1799> stacks;

    public TrinketInventory(SlotType slotType, TrinketComponent component, int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
    }

    /** size */
    public int method_5439() { return stacks.size(); }

    /** getStack */
    public class_1799 method_5438(int slot) { return stacks.get(slot); }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
}
