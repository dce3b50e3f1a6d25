/*
 * Loads an empty two-slot save over an inventory that holds gems in slot 1, counting change
 * callbacks. It also asks savedSize for a size from a tag that has none.
 */
package torririo.quantumflux_reforged.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import torririo.quantumflux_reforged.energy.flux.TestItems;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

/** What FluxNetworkManagerTest's round trip does not reach: loading over old contents, and a save without a size. */
class QFInventoryTest {

    @Test
    void loadingReplacesTheContentsOnceAndASaveWithoutSizeKeepsTheFallback() {
        QFInventory inventory = new QFInventory(2);
        inventory.setStackInSlot(1, new class_1799(TestItems.GEM, 3));
        int[] changes = {0};
        // The listener is added after slot 1 is set, so it counts only what the load triggers.
        inventory.method_5489(inv -> changes[0]++);
        inventory.deserializeNBT(new QFInventory(2).serializeNBT());

        // Loading replaces the old contents, so the gems are gone.
        assertTrue(inventory.getStackInSlot(1).method_7960());
        // One notification for the whole load, not one per slot.
        assertEquals(1, changes[0]);
        // An empty tag carries no size, so the fallback 7 comes back.
        assertEquals(7, QFInventory.savedSize(new class_2487(), 7));
    }
}
