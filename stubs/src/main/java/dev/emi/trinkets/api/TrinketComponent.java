// Stand-in for Trinkets' dev.emi.trinkets.api.TrinketComponent: an entity's trinket inventories.
package dev.emi.trinkets.api;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_3545;

public interface TrinketComponent {
    /** Group name -> slot name -> inventory. */
    Map<String, Map<String, TrinketInventory>> getInventory();

    /** Every non-empty equipped stack with its slot. */
    List<class_3545<SlotReference, class_1799>> getAllEquipped();
}
