/*
 * Wraps a five-slot inventory in a window over its first two slots. Checks that the window reports
 * only those slots, that a simulated insert changes nothing, and that a real insert tops up the
 * partial stack before it fills the empty slot.
 */
package torririo.quantumflux_reforged.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import torririo.quantumflux_reforged.energy.flux.TestItems;

import net.minecraft.class_1799;

class SlotLimitedContainerTest {

    @Test
    void theWindowShowsOnlyItsSlotsAndStacksBeforeFillingEmptyOnes() {
        QFInventory store = new QFInventory(5);
        store.setStackInSlot(1, new class_1799(TestItems.GEM, 60));
        // The window covers store slots 0 and 1 only.
        SlotLimitedContainer window = new SlotLimitedContainer(store, 2);

        assertEquals(2, window.method_5439());
        // A simulated 10 fits completely (empty remainder) yet leaves slot 1 at 60.
        assertTrue(window.insertStacked(new class_1799(TestItems.GEM, 10), true).method_7960());
        assertEquals(60, store.getStackInSlot(1).method_7947());
        // Of 200 gems, 4 top slot 1 up to 64, then 64 fill slot 0, leaving 200 - 4 - 64 = 132.
        class_1799 left = window.insertStacked(new class_1799(TestItems.GEM, 200), false);

        assertEquals(64, store.getStackInSlot(1).method_7947());
        assertEquals(64, store.getStackInSlot(0).method_7947());
        assertEquals(132, left.method_7947());
        // Store slot 2 lies outside the window and stays empty, and the window answers empty for
        // index 2.
        assertTrue(store.getStackInSlot(2).method_7960());
        assertTrue(window.method_5438(2).method_7960());
    }
}
