/*
 * Runs six JUnit scenarios, each on its own TestHost, that drive flux cores and the blocks using
 * their networks through the host's player, world ticks and client menus, then check exact
 * numbers. Static helpers do the repeated moves. feeder places a charged cluster with a
 * transmitter on it that pushes energy into the player's network, and click puts a stack in the
 * main hand and uses it on a block. entry and personal read back what FluxNetworkManager holds.
 * Order matters inside each test: a core is formed and fed before anything draws on its network,
 * and a menu is opened and the host ticked once before the client copy is read.
 */
package torririo.quantumflux_reforged.machine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static torririo.quantumflux_reforged.machine.MachinesTest.energy;
import static torririo.quantumflux_reforged.machine.MachinesTest.open;
import static torririo.quantumflux_reforged.machine.MachinesTest.placeAt;
import static torririo.quantumflux_reforged.machine.MachinesTest.shiftClick;
import static torririo.quantumflux_reforged.machine.MachinesTest.tagged;
import static torririo.quantumflux_reforged.machine.MachinesTest.tick;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4208;
import net.minecraft.class_7923;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.FluxLayerBlock;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.QuantumEntityBlock;
import torririo.quantumflux_reforged.energy.flux.FluxCoreTiers;
import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.NetworkStatusData;
import torririo.quantumflux_reforged.energy.flux.TestItems;
import torririo.quantumflux_reforged.item.FluxLinkItem;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.item.staff.StaffModule;
import torririo.quantumflux_reforged.machine.entropyaccelerator.EntropyAcceleratorBlockEntity;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlock;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreMenu;
import torririo.quantumflux_reforged.machine.pedestal.PedestalBlockEntity;
import torririo.quantumflux_reforged.machine.receiver.WirelessReceiverMenu;
import torririo.quantumflux_reforged.machine.storehouse.StorehouseMenu;
import torririo.quantumflux_reforged.machine.storehouse.StorehouseScreen;
import torririo.quantumflux_reforged.machine.transmitter.WirelessTransmitterMenu;

/** Flux cores and the blocks that work on their networks, in the host with its player. */
class NetworkBlocksTest {
    /** A hostile mob. */
    static final class Zombie extends class_1309 implements class_1569 {
        /**
         * Only the pedestal test spawns one, one block east of and one above the pedestal, to
         * measure the laser module's damage.
         */
        Zombie(class_1937 world) {
            super("zombie", world, 0.6F, 1.95F);
        }
    }

    /** An elite Quibit Cluster holding 20M, with a wireless transmitter the player (sneaking) set on its top. */
    static class_2338 feeder(HostExample host, class_2338 pos) {
        // The Tier and Energy tags ride on the item, so the cluster starts full at tier 3 with no
        // charging ticks needed.
        placeAt(host, tagged(QuantumBlocks.QUIBIT_CLUSTER.getItem(), "Tier", 3, "Energy", 20_000_000), pos);
        // Callers get back the transmitter's position, the block above pos, not the cluster's.
        return sneakPlace(host, QuantumBlocks.WIRELESS_TRANSMITTER.getItem(), pos);
    }

    /**
     * Places item on the top face of on and returns the block above it, where the item lands.
     * method_5660 is switched on only for the placement and back off afterwards, so later clicks
     * in the calling test are not made sneaking.
     */
    static class_2338 sneakPlace(HostExample host, class_1792 item, class_2338 on) {
        host.player.method_5660(true);
        FluxFixtures.place(host, item, on, class_2350.field_11036);
        host.player.method_5660(false);
        return on.method_10084();
    }

    /**
     * Overwrites whatever the main hand held before the use. Passing class_1799.field_8037 gives
     * an empty-handed click. The hand keeps whatever the use leaves in it, which the pedestal test
     * reads back to see a module returned.
     */
    static void click(HostExample host, class_2338 pos, class_1799 held) {
        host.player.method_6122(class_1268.field_5808, held);
        host.use(class_1268.field_5808, pos, class_2350.field_11043);
    }

    /**
     * Throws on an empty list, so callers use it only after an action that must have posted a
     * message.
     */
    static String last(List<class_2561> messages) {
        return messages.get(messages.size() - 1).method_10851();
    }

    /**
     * Recording the feedback size first and slicing from it leaves out earlier output, so the
     * result holds only this run's lines; the fluxCore test expects two of them.
     */
    static List<String> fluxInfo(HostExample host) {
        int before = host.console.feedback.size();
        host.command("flux info");
        return host.console.feedback.subList(before, host.console.feedback.size()).stream().map(class_2561::method_10851).toList();
    }

    /**
     * The key a formed core starts on, and the one a sneaking empty-hand click on its shell puts
     * it back to.
     */
    static NetworkKey personal(HostExample host) {
        return NetworkKey.personal(host.player.method_5667());
    }

    /**
     * Gives null once the core at that overworld position is gone, which the fluxCore test checks
     * after breaking core 2.
     */
    static FluxNetworkManager.CoreEntry entry(HostExample host, class_2338 core) {
        return FluxNetworkManager.get(host.server).getCore(class_4208.method_19443(class_3218.OVERWORLD, core));
    }

    /**
     * Forms one core of each tier 1 to 5, then on core 1 checks recolouring with dye, a flux link
     * and a sneaking click, and reads its wrench report. On core 2 it checks gear charging through
     * its menu, then breaks that core.
     */
    @Test
    void fluxCore() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        // Six entries so that the index equals the tier; entry 0 is never set.
        class_2338[] centers = new class_2338[6];
        for (int tier = 1; tier <= 5; tier++) {
            // Cores sit 40 blocks apart along x, from x 40 to 200, so shells reaching up to 5
            // blocks from their centres stay apart.
            centers[tier] = new class_2338(40 * tier, 100, 0);
            FluxCoreBlockEntity core = FluxFixtures.formedCore(host, centers[tier], tier);
            FluxNetworkManager.CoreEntry entry = entry(host, centers[tier]);
            // A tier t shell reaches t blocks from its centre, so offset (t,0,0) is on a face and
            // (t,t,t) is a corner.
            class_2680 face = world.method_8320(centers[tier].method_10069(tier, 0, 0));
            class_2680 corner = world.method_8320(centers[tier].method_10069(tier, tier, tier));
            System.out.println("job 6: tier " + core.getTier() + " face " + face + " corner " + corner + ", " + entry.capacity() + " @ " + entry.rate());
            assertEquals(List.of(tier, personal(host), FluxCoreTiers.capacity(tier), FluxCoreTiers.ratePerTick(tier)),
                    List.of(core.getTier(), entry.key(), entry.capacity(), entry.rate()));
            assertTrue(face.method_11654(FluxLayerBlock.FORMED) && corner.method_11654(FluxLayerBlock.FORMED));
            assertTrue(world.method_8320(centers[tier]).method_11654(FluxCoreBlock.FORMED));
        }
        // Face and corner materials per tier. For example, tier 2 has titanium at (2,0,0) but
        // steel at its (2,2,2) corner, and tier 5 has glowing_mangalloy on the face and mangalloy
        // at the corner.
        assertEquals(List.of("steel", "titanium", "steel", "titanium", "mangalloy", "glowing_mangalloy", "mangalloy"),
                List.of(block(world, centers[1], 1, 0), block(world, centers[2], 2, 0), block(world, centers[2], 2, 2),
                        block(world, centers[3], 3, 0), block(world, centers[4], 4, 4), block(world, centers[5], 5, 0), block(world, centers[5], 5, 5)));

        // Dye, flux link and an empty sneaking hand, each clicked on core 1's shell.
        class_2338 shell1 = centers[1].method_10069(0, 0, -1);
        // Stands the player a few blocks from shell1 so the clicks that follow land on it.
        host.player.method_5808(40.5, 99, -3.5, 0, 0);
        click(host, shell1, new class_1799(TestItems.RED_DYE));
        NetworkKey dyed = entry(host, centers[1]).key();
        class_1799 link = new class_1799(QuantumItems.FLUX_LINK.get());
        FluxLinkItem.setColorId(link, class_1767.BLUE.method_7789());
        click(host, shell1, link);
        NetworkKey linked = entry(host, centers[1]).key();
        List<String> info = fluxInfo(host);
        host.player.method_5660(true);
        click(host, shell1, class_1799.field_8037);
        host.player.method_5660(false);
        System.out.println("job 6: dye -> " + dyed + ", link -> " + linked + ", flux info " + info + ", sneak -> "
                + entry(host, centers[1]).key() + "; action bar " + host.player.actionBarMessages.stream().map(class_2561::method_10851).toList());
        // Red dye moves the core to the shared red network, a blue link to the shared blue one,
        // and a sneaking empty hand back to the player's personal network.
        assertEquals(List.of(NetworkKey.shared(class_1767.RED), NetworkKey.shared(class_1767.BLUE), personal(host)), List.of(dyed, linked, entry(host, centers[1]).key()));
        assertEquals(2, info.size());
        // The info was taken while core 1 was blue, so one of its two lines, in either order,
        // reports the blue network with one core.
        assertTrue(info.get(0).startsWith("blue: 1 core(s)") || info.get(1).startsWith("blue: 1 core(s)"), info.toString());

        // The wrench reports to chat. Because dye, link and sneak only wrote to the action bar,
        // the whole chat list is just these three lines. The missing block at 38, 98, -2 is centre
        // (40,100,0) moved by (-2,-2,-2), a corner of the radius 2 shell that tier 2 needs.
        click(host, shell1, new class_1799(QuantumItems.WRENCH.get()));
        List<String> chat = host.player.chatMessages.stream().map(class_2561::method_10851).toList();
        System.out.println("job 6: wrench status " + chat);
        assertEquals(List.of("Flux Core tier 1, network: Personal", "Energy: 0 / 1M FE, up to 5k FE/t",
                "Tier 2 needs Block of Steel at 38, 98, -2"), chat);

        // Core 2's menu charges gear in its first two slots, fed by a transmitter on the network.
        feeder(host, new class_2338(0, 64, 0));
        tick(host, 10);
        host.player.method_5808(80.5, 99, -4.5, 0, 0);
        // Clicks core 2's shell two blocks in front of its centre with an empty hand, which opens
        // the core's menu on the server handler read next.
        click(host, centers[2].method_10069(0, 0, -2), class_1799.field_8037);
        FluxCoreMenu menu = (FluxCoreMenu) host.player.field_7512;
        // Each magnet goes in through player inventory slot 9+i. Core 2 has two active slots, so
        // the third one cannot be taken.
        for (int i = 0; i < 3; i++) shiftClick(host, menu, FluxCoreMenu.SLOTS, 9 + i, new class_1799(QuantumItems.MAGNET.get()));
        assertEquals(List.of(true, QuantumItems.MAGNET.get()), List.of(menu.method_7611(2).method_7677().method_7960(),
                host.player.method_31548().method_5438(11).method_7909())); // the third stays out of the locked slot
        tick(host, 100);
        // The client player's copy of the menu, read after 100 ticks, so the synced bars reflect
        // that point.
        FluxCoreMenu shown = (FluxCoreMenu) host.client.field_1724.field_7512;
        List<Integer> bars = List.of(shown.getActiveSlots(), shown.getPercent(0), shown.getDelivered(0), shown.getPercent(2), shown.getDelivered(2));
        tick(host, 100);
        class_1277 slots = ((FluxCoreBlockEntity) world.method_8321(centers[2])).getInterfaceSlots();
        List<Integer> gear = List.of(GearTiers.get(slots.method_5438(0)), GearTiers.get(slots.method_5438(1)), GearTiers.get(slots.method_5438(2)));
        System.out.println("job 6: menu after 100 ticks (active, %, flow of slots 0 and 2): " + bars + "; gear tiers after 200: " + gear);
        // Slots 0 and 1 are active and slot 2 is not. Slot 0 is at 50% after 100 ticks and
        // delivering 1000 per tick, while locked slot 2 shows 0 and 0.
        assertEquals(List.of(2, 50, 1000, 0, 0), bars);
        // After 200 ticks both charged magnets read tier 2, and the empty locked slot reads 1.
        assertEquals(List.of(2, 2, 1), gear);

        // Breaks the core block itself rather than a shell block.
        world.method_22352(centers[2], true);
        class_2680 shell = world.method_8320(centers[2].method_10069(0, 0, -2));
        System.out.println("job 6: broken: entry " + entry(host, centers[2]) + ", shell " + shell + ", flux info " + fluxInfo(host));
        assertNull(entry(host, centers[2]));
        assertFalse(shell.method_11654(FluxLayerBlock.FORMED));
        // Four cores remain on the personal network: tiers 1, 3, 4 and 5, since core 1 was
        // returned to personal by the sneaking click.
        assertEquals(4, FluxNetworkManager.get(host.server).coreCount(personal(host)));
    }

    /**
     * Registry path of the block at (dx, dyz, dyz) from center, with any "_block" removed; for
     * example "steel_block" becomes "steel".
     */
    static String block(class_3218 world, class_2338 center, int dx, int dyz) {
        return class_7923.field_41175.method_10221(world.method_8320(center.method_10069(dx, dyz, dyz)).method_26204()).method_12832().replace("_block", "");
    }

    /**
     * Seats each pedestal module in turn on a fed tier 2 network: excavate, bore, laser, infuser
     * and time. Every swap is an empty-hand click that takes the seated module out, then a click
     * with the next module.
     */
    @Test
    void pedestal() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        FluxFixtures.formedCore(host, new class_2338(40, 100, 0), 2);
        feeder(host, new class_2338(20, 64, 0));
        class_2338 pos = placeAt(host, QuantumBlocks.PEDESTAL.getItem(), new class_2338(0, 64, 0));
        PedestalBlockEntity pedestal = (PedestalBlockEntity) world.method_8321(pos);
        click(host, pos, new class_1799(QuantumItems.EXCAVATE_MODULE.get()));
        String seated = pedestal.getModuleStack() + " seated, hand " + host.player.method_6047();
        click(host, pos, class_1799.field_8037);
        seated += "; taken: seat " + pedestal.getModuleStack() + ", hand " + host.player.method_6047();
        System.out.println("job 7: " + seated);
        assertEquals("1 quantumflux_reforged:excavate_module seated, hand 0 minecraft:air; taken: seat 0 minecraft:air, hand 1 quantumflux_reforged:excavate_module", seated);

        // Seats the excavate module again, taken straight from the hand it was returned to.
        click(host, pos, host.player.method_6047());
        // Excavate is tested on one block two above the pedestal; bore below on a 3 by 3 layer
        // three above.
        world.method_8652(pos.method_10086(2), QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        tick(host, 20);
        boolean excavated = world.method_8320(pos.method_10086(2)).method_26215();
        click(host, pos, class_1799.field_8037);
        click(host, pos, new class_1799(QuantumItems.BORE_MODULE.get()));
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) world.method_8652(pos.method_10069(dx, 3, dz), QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        }
        tick(host, 25);
        // Index i walks the 3 by 3 layer: dx is i/3-1 and dz is i%3-1, so i 0 is (-1,-1), i 4 is
        // the centre and i 8 is (1,1).
        long bored = IntStream.range(0, 9).filter(i -> world.method_8320(pos.method_10069(i / 3 - 1, 3, i % 3 - 1)).method_26215()).count();
        System.out.println("job 7: excavate dug the block above: " + excavated + "; bore dug " + bored + " of 9");
        assertTrue(excavated && bored == 9);

        click(host, pos, class_1799.field_8037);
        click(host, pos, new class_1799(QuantumItems.LASER_MODULE.get()));
        Zombie zombie = new Zombie(world);
        zombie.method_5814(1.5, 65, 0.5);
        world.method_8649(zombie);
        tick(host, 8);
        System.out.println("job 7: laser: zombie health " + zombie.method_6032() + " of " + zombie.method_6063());
        // Eight ticks cost the zombie exactly 8 health.
        assertEquals(zombie.method_6063() - 8, zombie.method_6032());

        click(host, pos, class_1799.field_8037);
        click(host, pos, new class_1799(QuantumItems.INFUSER_MODULE.get()));
        // The accelerator stands two blocks east. After 215 ticks the infuser has raised it to the
        // ADVANCED tier; the tierInfusion test sees a staff take about 200 ticks for the same
        // step.
        class_2338 machine = placeAt(host, QuantumBlocks.ENTROPY_ACCELERATOR.getItem(), new class_2338(2, 64, 0));
        tick(host, 215);
        System.out.println("job 7: infuser: machine beside it " + world.method_8320(machine));
        assertEquals(MachineTier.ADVANCED, world.method_8320(machine).method_11654(QuantumEntityBlock.TIER));

        click(host, pos, class_1799.field_8037);
        click(host, pos, new class_1799(QuantumItems.TIME_MODULE.get()));
        for (class_2350 side : List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039)) {
            world.method_8652(pos.method_10084().method_10093(side), TestItems.CROP.method_9564(), 3);
        }
        // randomTicks is a running total, so only the difference over each 40 tick window counts.
        int before = TestItems.CROP.randomTicks;
        tick(host, 40);
        int timed = TestItems.CROP.randomTicks - before;
        // With redstone power the count must stay where it was, so powering stops the time module.
        world.setReceivingRedstonePower(pos, true);
        tick(host, 40);
        System.out.println("job 7: time: " + timed + " random ticks in 40 ticks; powered: " + (TestItems.CROP.randomTicks - before - timed));
        assertTrue(timed > 0 && TestItems.CROP.randomTicks == before + timed);
    }

    /**
     * Fills the shared storage through a storehouse menu, scrolls it from the client screen, and
     * checks that breaking a second storehouse leaves the storage alone. It then checks that a
     * storehouse with no owner refuses to open, and that items in an older save drop.
     */
    @Test
    void storehouse() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        class_2338 pos = placeAt(host, QuantumBlocks.STOREHOUSE.getItem(), new class_2338(0, 64, 0));
        StorehouseMenu menu = open(host, pos);
        // Everything after the storehouse's own slots is the player's 36 inventory slots.
        int storageSlots = menu.field_7761.size() - 36;
        shiftClick(host, menu, storageSlots, 9, new class_1799(QuantumItems.SILICA.get(), 40));
        shiftClick(host, menu, storageSlots, 10, new class_1799(QuantumItems.SILICA.get(), 40));
        var shared = FluxNetworkManager.get(host.server).storage(personal(host), 1);
        System.out.println("job 8: menu rows " + menu.getRows() + " (" + menu.getVisibleRows() + " shown, " + storageSlots
                + " slots), shared storage " + shared.getSlots() + " slots: " + shared.getStackInSlot(0) + ", " + shared.getStackInSlot(1));
        // Nine rows with six shown leave 9 - 6 = 3 rows of scrolling.
        assertEquals(List.of(9, 6, 3), List.of(menu.getRows(), menu.getVisibleRows(), menu.getMaxScrollRow()));
        // Two stacks of 40 merge to 80, which shared storage holds as 64 in slot 0 and 16 in slot
        // 1.
        assertEquals(List.of(64, 16), List.of(shared.getStackInSlot(0).method_7947(), shared.getStackInSlot(1).method_7947()));

        // Slot 9 is the first slot of the second row, so it reaches menu slot 0 only once the view
        // scrolls down one row.
        shared.setStackInSlot(9, new class_1799(QuantumItems.TITANIUM_NUGGET.get(), 7));
        ((StorehouseScreen) host.client.field_1755).method_25401(10, 10, -1);
        // The scroll is sent from the client; one host tick carries it to the server menu checked
        // next.
        host.tick();
        System.out.println("job 8: scrolled: server row " + menu.getScrollRow() + ", first slot " + menu.method_7611(0).method_7677());
        assertEquals(1, menu.getScrollRow());
        assertEquals(QuantumItems.TITANIUM_NUGGET.get(), menu.method_7611(0).method_7677().method_7909());
        class_2338 second = placeAt(host, QuantumBlocks.STOREHOUSE.getItem(), new class_2338(2, 64, 0));
        world.method_22352(second, true);
        host.tick();
        // Breaking the second storehouse neither empties the shared slots nor changes what the
        // open menu shows.
        assertEquals(List.of(64, 7), List.of(shared.getStackInSlot(0).method_7947(), menu.method_7611(0).method_7677().method_7947()));

        class_2338 unowned = new class_2338(5, 64, 0);
        // Set directly with method_8652 rather than placed by the player, so the block has no
        // network.
        world.method_8652(unowned, QuantumBlocks.STOREHOUSE.getBlock().method_9564(), 3);
        // Closes the open storehouse menu first, so the check after the click proves no new menu
        // opened.
        host.player.method_7346();
        click(host, unowned, class_1799.field_8037);
        System.out.println("job 8: no network: action bar " + last(host.player.actionBarMessages) + ", menu " + host.player.field_7512);
        assertEquals("This storehouse is on no network", last(host.player.actionBarMessages));
        // The player is left on field_7498, the handler it has when no block menu is open.
        assertEquals(host.player.field_7498, host.player.field_7512);

        // An older save kept the items on the block: with no network to carry them into, they drop with it.
        class_2499 items = new class_2499();
        items.add(new class_1799(QuantumItems.SILICA.get(), 5).method_7953(new class_2487()));
        class_2487 legacy = new class_2487();
        legacy.method_10566("Items", items);
        class_2487 saved = new class_2487();
        saved.method_10566("Inventory", legacy);
        // The legacy items sit under "Inventory" then "Items" in the block's saved data.
        world.method_8321(unowned).method_11014(saved);
        world.method_22352(unowned, true);
        // Breaking drops the storehouse and the five silica from the old save.
        assertEquals("[1 quantumflux_reforged:storehouse, 5 quantumflux_reforged:silica]", MachinesTest.drops(world, unowned).toString());
    }

    /** What a transmitter's or receiver's menu shows on the client: stored, capacity, network in, out, colour, device rate, flow. */
    static List<Long> shown(NetworkStatusData s) {
        // Widened to long so the list compares against long literals in the asserts.
        return List.of(s.stored(), s.capacity(), (long) s.networkIn(), (long) s.networkOut(), (long) s.colorId(), (long) s.deviceRate(), (long) s.deviceFlow());
    }

    /**
     * Reads a transmitter's transfer and its menu on a tier 2 core's network, fed by a full elite
     * cluster.
     */
    @Test
    void wirelessTransmitter() {
        HostExample host = TestHost.start();
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, new class_2338(40, 100, 0), 2);
        class_2338 cluster = new class_2338(0, 64, 0);
        class_2338 transmitter = feeder(host, cluster);
        tick(host, 5);
        List<Long> moved = List.of(core.getStored(), (long) energy(host.server.method_30002(), cluster));
        open(host, transmitter);
        host.tick();
        List<Long> menu = shown(((WirelessTransmitterMenu) host.client.field_1724.field_7512).getStatus());
        System.out.println("job 9: after 5 ticks network, cluster " + moved + "; a tick later the menu shows " + menu);
        // 80,000 after 5 ticks is 16,000 per tick, the flow the menu later shows. Every FE that
        // left the cluster reached the network.
        assertEquals(List.of(80_000L, 20_000_000L - 80_000), moved);
        // A tick later the network holds 6 x 16,000 = 96,000 of the tier 2 core's 10M. Network in
        // is that total over 20, out is 0, colour is -1 on this personal network, the rate is
        // 50,000 and the flow is 16,000.
        assertEquals(List.of(96_000L, 10_000_000L, 96_000L / 20, 0L, -1L, 50_000L, 16_000L), menu);
    }

    /**
     * Checks a receiver drawing from the network into an empty cluster while a transmitter keeps
     * feeding it.
     */
    @Test
    void wirelessReceiver() {
        HostExample host = TestHost.start();
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, new class_2338(40, 100, 0), 2);
        feeder(host, new class_2338(20, 64, 0));
        tick(host, 5);
        class_2338 target = placeAt(host, QuantumBlocks.QUIBIT_CLUSTER.getItem(), new class_2338(0, 64, 0));
        class_2338 receiver = sneakPlace(host, QuantumBlocks.WIRELESS_RECEIVER.getItem(), target);
        long before = core.getStored();
        tick(host, 4);
        open(host, receiver);
        host.tick();
        List<Long> menu = shown(((WirelessReceiverMenu) host.client.field_1724.field_7512).getStatus());
        int got = energy(host.server.method_30002(), target);
        System.out.println("job 10: cluster got " + got + " in 5 ticks, network " + before + " -> " + core.getStored() + "; menu shows " + menu);
        // The cluster gains 800 per tick over the 5 ticks, 4 plus the one after the menu opens.
        assertEquals(5 * 800, got);
        // Over those 5 ticks the network gains 16,000 and loses 1,000 per tick. Network in shows
        // 10 ticks of 16,000 over 20, and out shows 5 ticks of 1,000 over 20.
        assertEquals(List.of(before + 5 * (16_000 - 1000), 10_000_000L, 10 * 16_000L / 20, 5 * 1000L / 20, -1L, 50_000L, 1000L), menu);
    }

    /**
     * Raises an entropy accelerator to ADVANCED with the staff's infuser. A first try on an empty
     * network must fail; a second, once a feeder runs, must succeed.
     */
    @Test
    void tierInfusion() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        FluxFixtures.formedCore(host, new class_2338(40, 100, 0), 2);
        class_2338 pos = placeAt(host, QuantumBlocks.ENTROPY_ACCELERATOR.getItem(), new class_2338(0, 64, 0));
        EntropyAcceleratorBlockEntity machine = (EntropyAcceleratorBlockEntity) world.method_8321(pos);
        class_1799 link = new class_1799(QuantumItems.FLUX_LINK.get());
        // An infuser module and an Active flux link are put in the inventory alongside the staff,
        // so the first attempt lacks only energy.
        link.method_7948().method_10556("Active", true);
        host.player.method_31548().method_5447(9, new class_1799(QuantumItems.INFUSER_MODULE.get()));
        host.player.method_31548().method_5447(10, link);
        class_1799 staff = new class_1799(QuantumItems.QUANTUM_STAFF.get());
        QuantumStaffItem.select(staff, StaffModule.INFUSER);
        // Subtracting method_5751 puts the player's eyes at y 64.5, level with the middle of the
        // accelerator, 2.5 blocks away along z.
        host.player.method_5808(0.5, 64.5 - host.player.method_5751(), -2.5, 0, 0);

        host.player.method_6122(class_1268.field_5808, staff);
        host.use(class_1268.field_5808);
        tick(host, 12);
        host.releaseUse();
        String starved = machine.getInfusePercent() + "% (" + last(host.player.actionBarMessages) + ")";

        feeder(host, new class_2338(20, 64, 0));
        host.player.method_6122(class_1268.field_5808, staff);
        host.use(class_1268.field_5808);
        tick(host, 100);
        int half = machine.getInfusePercent();
        tick(host, 105);
        System.out.println("job 11: empty network: " + starved + "; fed: " + half + "% after 100 ticks, then " + world.method_8320(pos)
                + " capacity " + machine.getMaxEnergyStored() + " (" + last(host.player.actionBarMessages) + ")");
        // With the core formed but no feeder, nothing is infused and the action bar names the 1k
        // FE/t that infusing needs.
        assertEquals("0% (Too slow: infusing needs 1k FE/t)", starved);
        // About half after 100 ticks; the bound allows a few ticks lost to startup.
        assertTrue(half >= 45 && half <= 50, "" + half);
        // After 205 fed ticks the block state and the entity agree on ADVANCED, capacity is 8000,
        // and the progress is back to 0.
        assertEquals(List.of(MachineTier.ADVANCED, MachineTier.ADVANCED, 8000, 0), List.of(world.method_8320(pos).method_11654(QuantumEntityBlock.TIER),
                machine.getTier(), machine.getMaxEnergyStored(), machine.getInfusePercent()));
        assertTrue(host.player.actionBarMessages.stream().anyMatch(m -> m.method_10851().equals(
                "Upgraded to the Advanced tier")));
    }
}
