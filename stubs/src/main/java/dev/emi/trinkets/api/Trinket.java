// Stand-in for Trinkets' dev.emi.trinkets.api.Trinket: behaviour of an item worn in a trinket slot.
package dev.emi.trinkets.api;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

public interface Trinket {
    /** Called every tick while the stack is equipped. */
    default void tick(class_1799 stack, SlotReference slot, class_1309 entity) {}
}
