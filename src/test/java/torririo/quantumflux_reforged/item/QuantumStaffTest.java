/*
 * Exercises the quantum staff and the module bag. A staff uses the module selected by
 * SelectModulePacket, but only if that module is carried loose or inside a bag, and it pays for
 * each action from the player's flux network. The quantumStaff test runs each module in turn
 * through hold, measuring ticks until its effect shows and the flux paid. It checks the excavate,
 * bore, laser, infuser, time and wrench modules and the failure message once flux is unreachable.
 * The moduleBag test stores a module in the bag and shows that the selection still works from
 * there.
 */
package torririo.quantumflux_reforged.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1934;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.TestItems;
import torririo.quantumflux_reforged.item.staff.ModuleBagItem;
import torririo.quantumflux_reforged.item.staff.ModuleBagScreen;
import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.item.staff.SelectModulePacket;
import torririo.quantumflux_reforged.item.staff.StaffActions;
import torririo.quantumflux_reforged.item.staff.StaffModule;
import torririo.quantumflux_reforged.item.staff.StaffModules;
import torririo.quantumflux_reforged.machine.FaceIOMode;
import torririo.quantumflux_reforged.machine.MachineTier;
import torririo.quantumflux_reforged.machine.cluster.QuibitClusterBlockEntity;
import torririo.quantumflux_reforged.network.QuantumNetworking;

class QuantumStaffTest {
    private static final class_1268 MAIN = class_1268.field_5808;
    private static final class_2338 CENTER = new class_2338(0, 70, 0);

    /**
     * Reads the newest action-bar line. It throws if the player has received none.
     */
    private static String lastActionBar(class_3222 player) {
        return player.actionBarMessages.get(player.actionBarMessages.size() - 1).method_10851();
    }

    /** Selects {@code module} and holds use towards {@code yaw} until {@code done} or 300 ticks; returns the ticks held. */
    private static int hold(HostExample host, String module, float yaw, java.util.function.BooleanSupplier done) {
        // Select first, so the use started below runs this module.
        QuantumNetworking.sendToServer(new SelectModulePacket(module));
        // Yaw 0 faces +z, 180 faces -z, -90 faces +x and 90 faces -x. Each target below is placed
        // on the axis the yaw points along.
        host.player.method_5808(0.5, 100, 0.5, yaw, 0.0F);
        host.use(MAIN);
        int ticks = 0;
        while (!done.getAsBoolean() && ticks++ < 300) host.tick();
        // Ends the held use so the next call starts a new one.
        host.releaseUse();
        return ticks;
    }

    @Test
    void quantumStaff() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        class_1661 inventory = player.method_31548();
        class_3218 world = host.server.method_30002();
        NetworkKey key = FluxFixtures.formedCore(host, CENTER, 1).getNetworkKey();
        // 300_000 flux covers every module below. The link from activeLink(host, 8) is what lets
        // the staff draw it.
        GearKit.fill(host, key, 300_000);
        GearKit.activeLink(host, 8);
        FluxNetworkManager manager = FluxNetworkManager.get(host.server);
        class_1799 staff = new class_1799(QuantumItems.QUANTUM_STAFF.get());
        player.method_6122(MAIN, staff);
        // With no module selected, the use only reports "No module selected".
        host.use(MAIN);
        String noModule = lastActionBar(player);
        // No module is carried yet, so selecting laser leaves the staff's selection null.
        QuantumNetworking.sendToServer(new SelectModulePacket("laser"));
        StaffModule uncarried = QuantumStaffItem.selected(staff);
        // Each module goes into its own inventory slot, so from here every module can be selected.
        List.of(QuantumItems.EXCAVATE_MODULE, QuantumItems.BORE_MODULE, QuantumItems.LASER_MODULE, QuantumItems.WRENCH_MODULE,
                QuantumItems.INFUSER_MODULE, QuantumItems.TIME_MODULE).forEach(module -> inventory.method_5447(inventory.method_7376(), new class_1799(module.get())));
        assertEquals(List.of("No module selected", "null"), List.of(noModule, String.valueOf(uncarried)));

        class_2680 darkstone = QuantumBlocks.DARKSTONE.getBlock().method_9564();
        class_2680 ore = QuantumBlocks.TITANIUM_ORE.getBlock().method_9564();
        class_2338 target = new class_2338(0, 101, 4);
        world.method_8652(target, ore, 3);
        long stored = manager.stored(key);
        // Excavating the ore block takes 38 ticks and 100 flux.
        int excavate = hold(host, "excavate", 0.0F, () -> world.method_8320(target).method_26215());
        long excavateCost = stored - manager.stored(key);
        // The same dig in creative mode must drop nothing. The single raw titanium found
        // afterwards comes only from the survival dig.
        player.field_13974.method_30118(class_1934.field_9220);
        world.method_8652(target, ore, 3);
        hold(host, "excavate", 0.0F, () -> world.method_8320(target).method_26215());
        player.field_13974.method_30118(class_1934.field_9215);
        String dug = world.method_8390(class_1542.class, new class_238(target).method_1014(1), item -> true).stream().map(class_1542::method_6983).toList().toString();
        System.out.println("quantum staff: titanium ore dug in survival, then in creative, dropped " + dug);
        assertEquals("[1 quantumflux_reforged:raw_titanium]", dug);
        // A 3×3 darkstone face at z=-5, centred on the player's line of sight to the north.
        for (int x = -1; x <= 1; x++) for (int y = 100; y <= 102; y++) world.method_8652(new class_2338(x, y, -5), darkstone, 3);
        stored = manager.stored(key);
        // Bore waits on one corner, then the other corner is checked at the assert, showing the
        // whole face went in one action: 8 ticks, 540 flux.
        int bore = hold(host, "bore", 180.0F, () -> world.method_8320(new class_2338(1, 102, -5)).method_26215());
        long boreCost = stored - manager.stored(key);
        // A bare living entity 8 blocks east, used only as a laser target. The laser holds until
        // its health falls to 12: 8 ticks, 1200 flux.
        class_1309 mob = new class_1309("zombie", world, 0.6F, 1.8F) {};
        mob.method_5814(8.5, 100, 0.5);
        world.method_8649(mob);
        stored = manager.stored(key);
        int laser = hold(host, "laser", -90.0F, () -> mob.method_6032() <= 12.0F);
        long laserCost = stored - manager.stored(key);
        assertEquals(List.of(38, 100L, 8, 540L, 8, 1200L), List.of(excavate, excavateCost, bore, boreCost, laser, laserCost));
        assertTrue(world.method_8320(new class_2338(-1, 100, -5)).method_26215());

        // Darkstone under the target gives the cluster a surface, so the cluster ends up at target
        // itself.
        world.method_8652(target.method_10074(), darkstone, 3);
        FluxFixtures.place(host, QuantumBlocks.QUIBIT_CLUSTER.getItem(), target.method_10074(), class_2350.field_11036);
        QuibitClusterBlockEntity cluster = (QuibitClusterBlockEntity) world.method_8321(target);
        // The staff goes back into the main hand before the next hold.
        player.method_6122(MAIN, staff);
        // Infusing raises the cluster from BASIC to ADVANCED in 200 ticks.
        int infuse = hold(host, "infuser", 0.0F, () -> cluster.getTier() != MachineTier.BASIC);
        String infused = lastActionBar(player);
        int before = TestItems.CROP.randomTicks;
        world.method_8652(new class_2338(-4, 101, 0), TestItems.CROP.method_9564(), 3);
        // The time module is held on a crop to the west until the crop has taken 3 more random
        // ticks. This must take at most three TIME_INTERVALs.
        int timed = hold(host, "time", 90.0F, () -> TestItems.CROP.randomTicks - before >= 3);
        System.out.println("quantum staff: infuser " + infuse + " ticks -> " + cluster.getTier() + " (" + infused
                + "); time " + timed + " ticks for " + (TestItems.CROP.randomTicks - before) + " random ticks");
        assertEquals(List.of(200, MachineTier.ADVANCED), List.of(infuse, cluster.getTier()));
        assertTrue(timed <= 3 * StaffActions.TIME_INTERVAL);

        QuantumNetworking.sendToServer(new SelectModulePacket("wrench"));
        FaceIOMode top = cluster.getFaceMode(class_2350.field_11036);
        // Stored is read before both wrench uses, so the asserted 100 covers the face cycle and
        // the pickup together.
        stored = manager.stored(key);
        host.use(MAIN, target, class_2350.field_11036);
        FaceIOMode cycled = cluster.getFaceMode(class_2350.field_11036);
        player.method_5660(true);
        // A sneaking wrench use removes the cluster and drops it. Its BlockEntityTag keeps Tier 2,
        // which is ADVANCED after the infusion.
        host.use(MAIN, target, class_2350.field_11036);
        player.method_5660(false);
        class_1542 drop = world.method_8390(class_1542.class, player.method_5829().method_1014(10),
                item -> item.method_6983().method_7909() == QuantumBlocks.QUIBIT_CLUSTER.getItem()).get(0);
        System.out.println("quantum staff: wrench " + top + " -> " + cycled + ", then picked up " + drop.method_6983()
                + " " + drop.method_6983().method_7969() + ", paid " + (stored - manager.stored(key)));
        assertFalse(top == cycled);
        assertTrue(world.method_8320(target).method_26215());
        assertEquals(List.of(100L, 2), List.of(stored - manager.stored(key),
                drop.method_6983().method_7941("BlockEntityTag").method_10550("Tier")));

        // Clearing slot 8, the slot passed to activeLink, removes the flux source. The time module
        // then fails with "Not enough flux" and the hold ends.
        inventory.method_5447(8, class_1799.field_8037);
        hold(host, "time", 90.0F, () -> !player.method_6115());
        assertEquals("Not enough flux", lastActionBar(player));
    }

    @Test
    void moduleBag() {
        HostExample host = TestHost.start();
        class_3222 player = host.player;
        class_1799 bag = new class_1799(QuantumItems.MODULE_BAG.get());
        player.method_6122(MAIN, bag);
        // The staff sits in the off hand so the bag can be opened from the main hand.
        player.method_6122(class_1268.field_5810, new class_1799(QuantumItems.QUANTUM_STAFF.get()));
        player.method_31548().method_5447(9, new class_1799(QuantumItems.LASER_MODULE.get()));
        player.method_31548().method_5447(10, new class_1799(TestItems.RED_DYE));
        host.use(MAIN);
        class_1703 menu = player.field_7512;
        // Opening the bag must also show its screen on the client.
        boolean screen = host.client.field_1755 instanceof ModuleBagScreen;

        // The bag has 8 own slots, so menu slots 8 and 9 are inventory slots 9 and 10. The laser
        // module moves into the bag, and the dye is refused and stays in slot 10.
        menu.method_7601(player, 8);
        menu.method_7601(player, 9);
        // The menu is closed before selecting, so the bag's stored contents are what count as
        // carried.
        player.method_7346();
        QuantumNetworking.sendToServer(new SelectModulePacket("laser"));
        assertEquals(List.of(8, true, false), List.of(menu.field_7761.size() - 36, screen, menu.method_7611(1).method_7680(new class_1799(TestItems.RED_DYE))));
        assertEquals(List.of(QuantumItems.LASER_MODULE.get()), ModuleBagItem.getContents(bag).stream().map(class_1799::method_7909).toList());
        assertEquals(List.of(true, TestItems.RED_DYE, true, StaffModule.LASER), List.of(player.method_31548().method_5438(9).method_7960(),
                player.method_31548().method_5438(10).method_7909(),
                StaffModules.has(player, StaffModule.LASER), QuantumStaffItem.selected(player.method_6079())));
    }
}
