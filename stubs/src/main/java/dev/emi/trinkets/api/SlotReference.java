// Stand-in for Trinkets' dev.emi.trinkets.api.SlotReference.
package dev.emi.trinkets.api;

public record SlotReference(TrinketInventory inventory, int index) {
}
