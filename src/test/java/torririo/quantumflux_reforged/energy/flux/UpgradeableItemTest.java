/*
 * Checks how a gear stack keeps upgrade progress. A magnet's state saved halfway reads back from
 * the stack, draws a bar and adds one tooltip line. Saving a fresh state leaves the stack with no
 * tag at all. Upgrading stops at the top gear tier and for a non-gear item. TestHost.start runs
 * first, because StartTest shows that it registers the mod's items.
 */
package torririo.quantumflux_reforged.energy.flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeProgress;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;
import torririo.quantumflux_reforged.item.QuantumItems;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

class UpgradeableItemTest {

    @Test
    void gearProgressIsKeptOnTheStackAndShownUntilTheTopTier() {
        TestHost.start();
        class_1799 magnet = new class_1799(QuantumItems.MAGNET.get());
        UpgradeProgress.State state = UpgradeableItem.progress(magnet);
        // Half of DURATION, set directly on the state read from the stack.
        state.time = UpgradeProgress.DURATION / 2;
        UpgradeableItem.saveProgress(magnet, state);

        assertTrue(UpgradeableItem.hasProgress(magnet));
        assertEquals(UpgradeProgress.DURATION / 2, UpgradeableItem.progress(magnet).time);
        // Half progress gives a bar width of 7.
        assertEquals(7, UpgradeableItem.barWidth(magnet));
        List<class_2561> tooltip = new ArrayList<>();
        UpgradeableItem.appendTooltip(magnet, tooltip);
        assertEquals(1, tooltip.size());

        // A fresh state counts as no progress, so saving it removes the stack's tag instead of
        // writing zeros.
        UpgradeableItem.saveProgress(magnet, new UpgradeProgress.State());
        assertNull(magnet.method_7969());
        GearTiers.set(magnet, GearTiers.MAX);
        // At GearTiers.MAX the magnet cannot upgrade further.
        assertFalse(UpgradeableItem.canUpgrade(magnet));
        // Silica is not upgradeable gear.
        assertFalse(UpgradeableItem.canUpgrade(new class_1799(QuantumItems.SILICA.get())));
    }
}
