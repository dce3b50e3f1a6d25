/*
 * Exercises the flux-powered gear: the flux link, the flux regulator, the magnet, the phase
 * anklet, toggling gear from a menu slot, and raising gear tiers inside a flux core. Each test
 * starts a fresh host, forms a flux core at CENTER, fills its network through GearKit, and drives
 * the player through host.use, packets and ticks. It then checks the flux paid by the network and
 * the state of the items against fixed numbers. Paid flux is read either from
 * GearKit.paidOverATick or from the manager's stored value before and after an action. Most tests
 * call GearKit.activeLink first so that carried gear has a link to draw flux through.
 */
package torririo.quantumflux_reforged.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxLinks;
import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.NetworkNode;
import torririo.quantumflux_reforged.energy.flux.TestItems;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.network.BlinkPacket;
import torririo.quantumflux_reforged.network.QuantumNetworking;
import torririo.quantumflux_reforged.network.ToggleSlotItemPacket;

class GearTest {
    /**
     * Every host.use call here acts with this hand.
     */
    private static final class_1268 MAIN = class_1268.field_5808;
    /**
     * Position of the first formed core in each test; the other positions are offsets from it.
     */
    private static final class_2338 CENTER = new class_2338(0, 70, 0);

    /**
     * Reads the "Energy" integer from the stack's tag, where the test batteries keep their charge.
     */
    private static int energy(class_1799 stack) {
        return stack.method_7948().method_10550("Energy");
    }

    /**
     * Scans the player's main inventory list for the first stack of the item. orElseThrow throws
     * NoSuchElementException if no stack matches.
     */
    private static class_1799 carried(class_3222 player, class_1792 item) {
        return player.method_31548().field_7547.stream().filter(stack -> stack.method_7909() == item).findFirst().orElseThrow();
    }

    @Test
    void fluxLink() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        class_1661 inventory = player.method_31548();
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, CENTER, 1);
        // The red dye used on the core tunes the core, and through it the filled network, to the
        // shared red key.
        player.method_6122(MAIN, new class_1799(TestItems.RED_DYE));
        host.use(MAIN, CENTER, class_2350.field_11036);
        NetworkKey red = NetworkKey.shared(class_1767.RED);
        assertEquals(red, core.getNetworkKey());
        GearKit.fill(host, red, 100_000);
        // A second core, 20 blocks away, keeps its own key and gets only 1000 flux. This lets the
        // test check later that spending is per player, not per network.
        NetworkKey personal = FluxFixtures.formedCore(host, CENTER.method_10069(0, 0, 20), 1).getNetworkKey();
        GearKit.fill(host, personal, 1000);

        class_1799 link = new class_1799(QuantumItems.FLUX_LINK.get());
        player.method_6122(MAIN, link);
        // Sneaking makes a use in the air toggle the link. The first state is saved before the
        // second use flips it back.
        player.method_5660(true);
        host.use(MAIN);
        boolean toggledOn = ToggleableItem.isActive(link);
        host.use(MAIN);
        assertEquals(List.of(true, false), List.of(toggledOn, ToggleableItem.isActive(link)));

        // The player is still sneaking, so this use on the core tunes the link rather than
        // toggling it. Color id 14 is the red network's id.
        host.use(MAIN, CENTER, class_2350.field_11036);
        int tunedOnCore = FluxLinkItem.getColorId(link);
        class_1799 second = new class_1799(QuantumItems.FLUX_LINK.get());
        player.method_6122(MAIN, second);
        // The offset block belongs to the formed core, so the second link also tunes to red.
        host.use(MAIN, CENTER.method_10069(1, 1, 1), class_2350.field_11036);
        assertEquals(List.of(14, 14), List.of(tunedOnCore, FluxLinkItem.getColorId(second)));
        assertEquals(List.of("Joined the color.minecraft.red network",
                        "Flux link tuned to the color.minecraft.red network",
                        "Flux link tuned to the color.minecraft.red network"),
                player.actionBarMessages.stream().map(text -> text.method_10851()).toList());

        // Turns the link back on, because the second toggle above left it off.
        GearKit.sneakUse(host, link);
        class_1799 first = new class_1799(GearKit.BATTERY);
        class_1799 other = new class_1799(GearKit.BATTERY);
        inventory.method_5447(1, first);
        inventory.method_5447(2, other);
        // The output limit is raised only for this measurement. The finally block restores it even
        // if the measurement throws, so later tests see the configured value.
        int output = QFConfig.FLUX_LINK_OUTPUT.get();
        long paid;
        try {
            QFConfig.FLUX_LINK_OUTPUT.set(3000);
            paid = GearKit.paidOverATick(host, red);
        } finally {
            QFConfig.FLUX_LINK_OUTPUT.set(output);
        }
        // The network is charged 5000 in the tick. The battery in slot 1 ends with 2400 and the
        // one in slot 2 with 1600.
        assertEquals(List.of(5000L, 2400, 1600), List.of(paid, energy(first), energy(other)));
        // The tick's link budget is the player's, across networks, until the player leaves.
        FluxLinks.Link personalLink = new FluxLinks.Link(link, personal);
        // Drawing 1 from the personal network yields 0, because this tick's budget was already
        // spent on the red network.
        assertEquals(0, FluxLinks.draw(player, personalLink, 1, true));
        host.disconnect();
        assertEquals(1, FluxLinks.draw(player, personalLink, 1, true));

        // Carrying the red-tuned link in slot 5 makes the next placed node take color 14.
        inventory.method_5447(5, link);
        class_2338 ground = new class_2338(6, 69, 6);
        // A darkstone block gives the placement a surface to click.
        host.server.method_30002().method_8652(ground, QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        class_2338 placed = FluxFixtures.place(host, QuantumBlocks.STOREHOUSE.getItem(), ground, class_2350.field_11036);
        assertEquals(14, ((NetworkNode) host.server.method_30002().method_8321(placed)).getColorId());
    }

    @Test
    void fluxRegulator() {
        HostExample host = TestHost.start();
        class_1661 inventory = host.player.method_31548();
        // Single core whose network feeds every measurement; the link from activeLink draws from
        // it.
        NetworkKey key = FluxFixtures.formedCore(host, CENTER, 1).getNetworkKey();
        GearKit.fill(host, key, 100_000);
        GearKit.activeLink(host, 8);
        class_1799 battery = new class_1799(GearKit.BATTERY);
        inventory.method_5447(1, battery);

        // With no regulator the tick costs 100.
        long bare = GearKit.paidOverATick(host, key);
        // The basic regulator in slot 2 lowers the cost to 99. It stays in the inventory for the
        // third measurement.
        inventory.method_5447(2, new class_1799(QuantumItems.FLUX_REGULATOR.get()));
        long basic = GearKit.paidOverATick(host, key);
        class_1799 elite = new class_1799(QuantumItems.FLUX_REGULATOR.get());
        // Tier 3 on the second regulator; with both carried the tick costs 97.
        GearTiers.set(elite, 3);
        inventory.method_5447(3, elite);
        long strongest = GearKit.paidOverATick(host, key);
        // The battery ends at 240 after all three ticks.
        assertEquals(List.of(100L, 99L, 97L, 240), List.of(bare, basic, strongest, energy(battery)));
    }

    @Test
    void magnet() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        class_3218 world = host.server.method_30002();
        NetworkKey key = FluxFixtures.formedCore(host, CENTER, 1).getNetworkKey();
        GearKit.fill(host, key, 10_000);
        GearKit.activeLink(host, 8);
        // Player at x=0.5, z=0.5. The near drop is 4 blocks east, the far drop 7 blocks east, and
        // the orb about 4.6 blocks away.
        player.method_5814(0.5, 100, 0.5);
        // Sneak-using toggles the magnet on; the returned stack is the one that got toggled.
        class_1799 magnet = GearKit.sneakUse(host, new class_1799(QuantumItems.MAGNET.get()));
        assertTrue(ToggleableItem.isActive(magnet));

        class_1542 near = new class_1542(world, 4.5, 100, 0.5, new class_1799(TestItems.RED_DYE, 3));
        class_1542 far = new class_1542(world, 7.5, 100, 0.5, new class_1799(TestItems.RED_DYE, 2));
        class_1303 orb = new class_1303(world, 0.5, 101, -4.0, 7);
        // Merged orbs add their values together, so the player should gain 3 × 7 = 21 experience.
        orb.field_27009 = 3; // three orbs of 7 merged into one
        world.method_8649(near);
        world.method_8649(far);
        world.method_8649(orb);
        long paid = GearKit.paidOverATick(host, key);
        // One tick costs 10 flux. The near dye (3) lands in slot 1 and the orb is absorbed. The
        // drop 7 blocks out is left in place.
        assertEquals(List.of(10L, 3, 21, true, false, true), List.of(paid, player.method_31548().method_5438(1).method_7947(),
                player.field_7495, near.method_31481(), far.method_31481(), orb.method_31481()));

        // A second sneak-use turns the magnet off. After that it pays nothing and leaves even a
        // drop 2 blocks away.
        GearKit.sneakUse(host, magnet);
        class_1542 later = new class_1542(world, 2.5, 100, 0.5, new class_1799(TestItems.RED_DYE));
        world.method_8649(later);
        assertEquals(0L, GearKit.paidOverATick(host, key));
        assertFalse(later.method_31481());
    }

    @Test
    void phaseAnklet() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        class_3218 world = host.server.method_30002();
        NetworkKey key = FluxFixtures.formedCore(host, CENTER, 1).getNetworkKey();
        GearKit.fill(host, key, 10_000);
        GearKit.activeLink(host, 8);
        // The anklet only needs to be carried (slot 7) for blink packets to work.
        player.method_31548().method_5447(7, new class_1799(QuantumItems.PHASE_ANKLET.get()));
        // Yaw 0 faces +z, so each blink moves the player along z from 0.5.
        player.method_5808(0.5, 100, 0.5, 0.0F, 0.0F);
        FluxNetworkManager manager = FluxNetworkManager.get(host.server);
        long before = manager.stored(key);

        QuantumNetworking.sendToServer(new BlinkPacket());
        double first = player.method_23321();
        // Sent at once after the first blink, this one is refused by the cooldown: z stays at 6.5
        // and only one 1000-flux blink is paid.
        QuantumNetworking.sendToServer(new BlinkPacket());
        double cooled = player.method_23321();
        long paid = before - manager.stored(key);
        // Ten ticks are enough for the cooldown to pass.
        for (int i = 0; i < 10; i++) host.tick();
        // Two darkstone blocks at z=10 (feet and head height) form a wall. The next blink stops at
        // 9.5, just before it, instead of going the full 6 blocks.
        world.method_8652(new class_2338(0, 100, 10), QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        world.method_8652(new class_2338(0, 101, 10), QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        QuantumNetworking.sendToServer(new BlinkPacket());
        assertEquals(List.of(6.5, 6.5, 1000L, 9.5), List.of(first, cooled, paid, player.method_23321()));
    }

    @Test
    void toggleFromASlot() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        class_1799 link = new class_1799(QuantumItems.FLUX_LINK.get());
        class_1799 magnet = new class_1799(QuantumItems.MAGNET.get());
        // Inventory slots 9 and 10 are the first main-inventory slots, so they appear right after
        // the bag's own slots.
        player.method_31548().method_5447(9, link);
        player.method_31548().method_5447(10, magnet);
        player.method_6122(MAIN, new class_1799(QuantumItems.MODULE_BAG.get()));
        host.use(MAIN);
        // The id of the open bag menu; toggle packets must name this window.
        int window = player.field_7512.field_7763;

        // Menu slots 8 and 9 show inventory slots 9 and 10 (after the bag's 8).
        QuantumNetworking.sendToServer(new ToggleSlotItemPacket(window, 8));
        QuantumNetworking.sendToServer(new ToggleSlotItemPacket(window, 9));
        // The window id does not match the open menu, so this packet must change nothing.
        // Otherwise the magnet would be back off.
        QuantumNetworking.sendToServer(new ToggleSlotItemPacket(window + 1, 9));
        assertEquals(List.of(true, true), List.of(ToggleableItem.isActive(link), ToggleableItem.isActive(magnet)));
        // A second toggle on the same slot turns the magnet off again.
        QuantumNetworking.sendToServer(new ToggleSlotItemPacket(window, 9));
        assertFalse(ToggleableItem.isActive(magnet));
    }

    @Test
    void gearTiers() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        class_3218 world = host.server.method_30002();
        // A larger core (size 2), with enough flux for the slow tier-up below.
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, CENTER, 2);
        GearKit.fill(host, core.getNetworkKey(), 500_000);
        GearKit.activeLink(host, 8);
        player.method_5808(0.5, 80, 0.5, 0.0F, 0.0F);
        // The magnet is switched on before being moved to slot 9. The final pickup shows it is
        // still active after its trip through the core.
        class_1799 magnet = GearKit.sneakUse(host, new class_1799(QuantumItems.MAGNET.get()));
        // The main hand is emptied so that the use on the core opens its menu.
        player.method_6122(MAIN, class_1799.field_8037);
        player.method_31548().method_5447(9, magnet);
        player.method_31548().method_5447(10, new class_1799(QuantumItems.PHASE_ANKLET.get()));

        host.use(MAIN, CENTER, class_2350.field_11036);
        class_1703 menu = player.field_7512;
        // The core menu has 5 own slots, so menu slots 5 and 6 shift-click inventory slots 9 and
        // 10 (magnet, anklet) into the core.
        menu.method_7601(player, 5);
        menu.method_7601(player, 6);
        class_1799 inCore = core.getInterfaceSlots().method_5438(0);
        int ticks = 0;
        while (GearTiers.get(inCore) < 2 && ticks++ < 300) host.tick();
        // Shift-clicking core slots 0 and 1 returns both items to the inventory, where carried
        // finds them.
        menu.method_7601(player, 0);
        menu.method_7601(player, 1);
        class_1799 magnetBack = carried(player, QuantumItems.MAGNET.get());
        class_1799 ankletBack = carried(player, QuantumItems.PHASE_ANKLET.get());
        System.out.println("gear tiers: after " + ticks + " ticks magnet tier " + GearTiers.get(magnetBack)
                + " range " + MagnetItem.range(magnetBack) + ", anklet tier " + GearTiers.get(ankletBack)
                + " reach " + PhaseAnkletItem.distance(ankletBack));
        assertEquals(List.of(200, 2, 2), List.of(ticks, GearTiers.get(magnetBack), GearTiers.get(ankletBack)));

        // At tier 2 the magnet collects a drop 7 blocks away, which the tier-1 magnet in the
        // magnet test left alone.
        class_1542 item = new class_1542(world, 7.5, 80, 0.5, new class_1799(TestItems.RED_DYE));
        world.method_8649(item);
        host.tick();
        QuantumNetworking.sendToServer(new BlinkPacket());
        // At tier 2 a blink carries the player 8 blocks (0.5 to 8.5) instead of 6.
        assertEquals(List.of(true, 8.5), List.of(item.method_31481(), player.method_23321()));
    }
}
