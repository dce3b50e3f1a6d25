package torririo.quantumflux_reforged.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import torririo.quantumflux_reforged.energy.flux.TestItems;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

class QFInventoryTest {

    @Test
    void contentsAndSizeSurviveTheNbtRoundTrip() {
        QFInventory inventory = new QFInventory(5);
        class_1799 named = new class_1799(TestItems.GEM, 3);
        named.method_7948().method_10569("Tier", 4);
        inventory.setStackInSlot(0, named);
        inventory.setStackInSlot(4, new class_1799(TestItems.GEM, 64));

        class_2487 saved = inventory.serializeNBT();
        QFInventory loaded = new QFInventory(QFInventory.savedSize(saved, 1));
        int[] changes = {0};
        loaded.method_5489(inv -> changes[0]++);
        loaded.deserializeNBT(saved);

        assertEquals(5, loaded.getSlots());
        assertEquals(3, loaded.getStackInSlot(0).method_7947());
        assertEquals(4, loaded.getStackInSlot(0).method_7969().method_10550("Tier"));
        assertEquals(64, loaded.getStackInSlot(4).method_7947());
        assertTrue(loaded.getStackInSlot(2).method_7960());
        assertEquals(1, changes[0]);
        assertEquals(7, QFInventory.savedSize(new class_2487(), 7));
    }
}
