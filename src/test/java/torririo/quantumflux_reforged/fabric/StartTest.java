/*
 * Boots the mod in the test host and checks its start-up wiring. Each mod registry holds at least
 * a minimum number of entries, each one the same object the game registry returns for its id. The
 * creative tab shows exactly the registered items in registration order. Named packet receivers
 * exist on the server and client sides. The config file is written into the game directory. The
 * flux command answers on a world with no networks.
 */
package torririo.quantumflux_reforged.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.fabricmc.fabric.impl.networking.LoopbackConnection;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.creative.QuantumCreativeTabs;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.menu.QuantumMenus;
import torririo.quantumflux_reforged.platform.ModRegistry;
import torririo.quantumflux_reforged.recipe.QuantumRecipes;

class StartTest {

    @Test
    void theModStartsRegistersEverythingAndAnswersFlux() {
        // The returned host gives the console and the command runner used at the end.
        HostExample host = TestHost.start();

        // The counts are lower bounds, so adding blocks or items keeps this passing.
        assertRegistered(QuantumBlocks.BLOCKS, class_7923.field_41175, 30);
        assertRegistered(QuantumItems.ITEMS, class_7923.field_41178, 80);
        assertRegistered(QuantumBlocks.BLOCK_ENTITIES, class_7923.field_41181, 9);
        assertRegistered(QuantumMenus.MENUS, class_7923.field_41187, 8);
        assertRegistered(QuantumRecipes.RECIPE_TYPES, class_7923.field_41188, 1);
        assertRegistered(QuantumRecipes.RECIPE_SERIALIZERS, class_7923.field_41189, 2);
        assertRegistered(QuantumCreativeTabs.CREATIVE_TABS, class_7923.field_44687, 1);
        class_1761 tab = QuantumCreativeTabs.QF_TAB.get();
        // Builds the tab's shown stacks so the next line has a list to read.
        tab.method_47306(new class_1761.class_8128(false));
        List<class_1792> shown = tab.method_47313().stream().map(class_1799::method_7909).toList();
        System.out.println("CREATIVE TAB " + tab.method_7737().method_10851() + " (icon " + tab.method_7747() + "): " + shown);
        // List equality means every item, in registry order, with nothing extra or missing.
        assertEquals(QuantumItems.ITEMS.getEntries().stream().map(entry -> entry.get()).toList(), shown);
        for (String id : List.of("scroll_storehouse", "toggle_slot_item", "select_module", "blink")) {
            // Server-bound ids come first, then the client-bound ones; the id is the failure
            // message.
            assertTrue(LoopbackConnection.SERVER_RECEIVERS.containsKey(new class_2960("quantumflux_reforged", id)), id);
        }
        for (String id : List.of("flux_hud", "beam")) {
            assertTrue(LoopbackConnection.CLIENT_RECEIVERS.containsKey(new class_2960("quantumflux_reforged", id)), id);
        }
        assertTrue(Files.isRegularFile(TestHost.GAME_DIR.resolve("config/quantumflux_reforged.toml")));

        // The command returns 0, and its first feedback line is the empty-world message.
        assertEquals(0, host.command("flux info"));
        assertEquals("No flux networks.", host.console.feedback.get(0).method_10851());
    }

    /**
     * Checks the size bound, then that each entry is the very object the game registry holds under
     * its id.
     */
    private static <T> void assertRegistered(ModRegistry<T> entries, class_2378<? super T> registry, int atLeast) {
        assertTrue(entries.getEntries().size() >= atLeast);
        entries.getEntries().forEach(entry -> assertSame(entry.get(), registry.method_10223(entry.getId()), entry.getId().toString()));
    }
}
