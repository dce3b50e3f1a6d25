/*
 * Drives player-side client features on the test host: the flux link HUD with its anchor and scale
 * settings, the staff module wheel opened by its key, the phase anklet's blink on a double-tapped
 * forward key, and a right-click on a flux link in a machine screen. formedCore provides a
 * network, link gives a toggled-on link on the personal network, and the private tick deposits
 * into that network before each host tick, so the HUD and the blink have energy to read. doubleTap
 * presses forward twice across four ticks and measures the server player's horizontal move.
 */
package torririo.quantumflux_reforged.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_332;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxNetworks;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.ToggleableItem;
import torririo.quantumflux_reforged.item.staff.ModuleWheelScreen;
import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.item.staff.StaffModule;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;

class PlayerClientTest {

    @Test
    void hud() {
        HostExample host = TestHost.start();
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, new class_2338(0, 3, -8), 1);
        // Twenty fed ticks with no link must draw nothing at all.
        for (int i = 0; i < 20; i++) tick(host, core);
        assertEquals(List.of(), host.renderHud().drawn, "no link, no HUD");

        class_1799 link = link(host);
        for (int i = 0; i < 20; i++) tick(host, core);
        class_332 topLeft = host.renderHud();
        System.out.println("HUD anchor 0: " + topLeft.drawn);
        // The HUD line's first field ends in /t, followed by stored k of 1M and an incoming +k/t.
        assertTrue(ClientRuns.texts(topLeft).matches("-?\\d[^|]*/t \\| \\d+(\\.\\d)?k / 1M \\| \\+\\d+(\\.\\d)?k/t"), ClientRuns.texts(topLeft));
        assertEquals("fill 6,16-110,27 colour FF101820", topLeft.drawn.get(1).toString()); // the bar's frame, 6 px from the top left

        // The config values are put back before asserting, so a failing check cannot leave anchor
        // 3 and 200% for a later render.
        QFConfig.HUD_ANCHOR.set(3);
        QFConfig.HUD_SCALE.set(200);
        class_332 bottomRight = host.renderHud();
        QFConfig.HUD_ANCHOR.set(0);
        QFConfig.HUD_SCALE.set(100);
        System.out.println("HUD anchor 3, 200%: " + bottomRight.drawn.get(1));
        // At 100% the frame spans 6 to 110, 104 wide; at 200% it spans 213 to 421, 208 wide, twice
        // that.
        assertEquals("fill 213,192-421,214 colour FF101820", bottomRight.drawn.get(1).toString()); // x 427-6-208, y 240-6-62 then the bar 20 down

        host.player.method_5660(true);
        host.player.method_6122(class_1268.field_5808, link);
        host.use(class_1268.field_5808); // the link toggled off
        host.player.method_5660(false);
        for (int i = 0; i < 20; i++) tick(host, core);
        // After the toggle-off and twenty more ticks, the HUD must be empty again.
        assertEquals(List.of(), host.renderHud().drawn, "unlinked, no HUD");
    }

    @Test
    void staffWheel() {
        HostExample host = TestHost.start();
        class_1799 staff = new class_1799(QuantumItems.QUANTUM_STAFF.get());
        host.player.method_6122(class_1268.field_5808, staff);
        // The three modules sit in inventory slots 3 to 5, where the wheel finds them.
        host.player.method_31548().method_5447(3, new class_1799(QuantumItems.LASER_MODULE.get()));
        host.player.method_31548().method_5447(4, new class_1799(QuantumItems.BORE_MODULE.get()));
        host.player.method_31548().method_5447(5, new class_1799(QuantumItems.TIME_MODULE.get()));
        host.tick();

        // Pressing the key takes a tick before the wheel screen is open.
        QFKeys.STAFF_WHEEL.method_23481(true);
        host.tick();
        ModuleWheelScreen wheel = assertInstanceOf(ModuleWheelScreen.class, host.client.field_1755);
        // (213, 120) is the screen's middle.
        class_332 middle = host.renderScreen(213, 120);
        System.out.println("WHEEL " + ClientRuns.texts(middle) + " " + middle.drawn.stream().filter(d -> d instanceof class_332.DrawnItem).toList());
        assertEquals(3, middle.drawn.stream().filter(d -> d instanceof class_332.DrawnItem).count());
        // The wheel's order is not slot order: Bore comes first even though Laser sits in the
        // earlier slot.
        assertEquals("Bore", ClientRuns.texts(middle)); // the first one, straight up

        String pointed = ClientRuns.texts(host.renderScreen(213 + 40, 120 + 20)); // lower right: the second module
        // The scroll changes the selection, and the selection holds when the next render puts the
        // pointer back in the middle.
        wheel.method_25401(213 + 40, 120 + 20, -1.0); // one notch on: the third
        String scrolled = ClientRuns.texts(host.renderScreen(213, 120));
        System.out.println("WHEEL pointer " + pointed + ", scroll " + scrolled);
        assertEquals("Laser", pointed);
        assertEquals("Time", scrolled);

        // Releasing the key closes the wheel and, after one tick, the server's staff holds the
        // module last selected.
        QFKeys.STAFF_WHEEL.method_23481(false);
        host.tick();
        System.out.println("WHEEL released: screen " + host.client.field_1755 + ", server staff " + QuantumStaffItem.selected(host.player.method_6047()));
        assertEquals(null, host.client.field_1755);
        assertEquals(StaffModule.TIME, QuantumStaffItem.selected(host.player.method_6047()));
    }

    @Test
    void blink() {
        HostExample host = TestHost.start();
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, new class_2338(0, 3, -8), 1);
        link(host);
        // The anklet goes in inventory slot 5, not the hand, and the link stays in slot 8.
        host.player.method_31548().method_5447(5, new class_1799(QuantumItems.PHASE_ANKLET.get()));
        for (int i = 0; i < 20; i++) tick(host, core);
        class_304 forward = host.client.field_1690.field_1894;

        host.client.field_1690.field_1832.method_23481(true); // sneaking: no blink
        double sneaking = doubleTap(host, core, forward);
        host.client.field_1690.field_1832.method_23481(false);
        host.client.field_1690.field_1867.method_23481(true); // sprinting: blinks
        double sprinting = doubleTap(host, core, forward);
        host.client.field_1690.field_1867.method_23481(false);
        System.out.println("BLINK moved " + sneaking + " while sneaking, " + sprinting + " while sprinting");
        assertEquals(0.0, sneaking);
        // Only the sprinting double tap must move the player more than 3 blocks; the sneaking one
        // must not move them at all.
        assertTrue(sprinting > 3, "blinked " + sprinting);
    }

    @Test
    void toggleClick() {
        HostExample host = TestHost.start();
        class_2338 cluster = ClientRuns.machine(host, QuantumBlocks.QUIBIT_CLUSTER.getItem(), 2, 2);
        // The link starts in inventory slot 1, and the screen slot showing it is found by its
        // item, whatever its menu index.
        host.player.method_31548().method_5447(1, new class_1799(QuantumItems.FLUX_LINK.get()));
        ClientRuns.open(host, cluster);
        host.tick();
        class_1735 slot = host.client.field_1724.field_7512.field_7761.stream()
                .filter(s -> s.method_7677().method_7909() == QuantumItems.FLUX_LINK.get()).findFirst().orElseThrow();
        // Slot centre: the panel's origin (125, 37), plus the slot's offset, plus 8.
        int x = 125 + slot.field_7873 + 8, y = 37 + slot.field_7872 + 8;
        host.renderScreen(x, y);
        // Button 1 is a right click; the returned flag tells whether the screen took the click.
        boolean plain = host.click(x, y, 1);
        host.client.field_1690.field_1832.method_23481(true); // shift held
        // With the sneak key held, the same click does not reach the screen.
        boolean shifted = host.click(x, y, 1);
        host.client.field_1690.field_1832.method_23481(false);
        boolean active = ToggleableItem.isActive(host.player.method_31548().method_5438(1));
        System.out.println("TOGGLE click reached the screen: " + plain + ", shift-click reached it: " + shifted + ", link active: " + active);
        assertTrue(plain);
        assertFalse(shifted);
        // Whatever the two clicks did, the link in slot 1 must end up active.
        assertTrue(active);
    }

    /** Forward pressed, released, pressed again within a tick each; returns how far the server player moved. */
    private static double doubleTap(HostExample host, FluxCoreBlockEntity core, class_304 forward) {
        for (int i = 0; i < 12; i++) tick(host, core); // past the blink cooldown
        // Position is taken after the cooldown ticks, so only the tap's own movement counts.
        double z = host.player.method_23321();
        double x = host.player.method_23317();
        // Each press and each release gets one tick of its own.
        for (boolean down : new boolean[] {true, false, true, false}) {
            forward.method_23481(down);
            tick(host, core);
        }
        // Only x and z go into the distance, so vertical movement does not count toward a blink.
        return Math.hypot(host.player.method_23321() - z, host.player.method_23317() - x);
    }

    /** A flux link toggled on by the player (sneak-use), left in the inventory; it links to the player's personal network. */
    private static class_1799 link(HostExample host) {
        class_1799 link = new class_1799(QuantumItems.FLUX_LINK.get());
        host.player.method_6122(class_1268.field_5808, link);
        // A sneaking use in the air toggles the link on; the hand is emptied afterwards so later
        // uses are not made with the link.
        host.player.method_5660(true);
        host.use(class_1268.field_5808);
        host.player.method_5660(false);
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // Slot 8 keeps the link in the inventory, where the HUD still finds it.
        host.player.method_31548().method_5447(8, link);
        return link;
    }

    /** One tick with the network fed as much as it takes. */
    private static void tick(HostExample host, FluxCoreBlockEntity core) {
        // The deposit goes to the core's network key with 1,000,000 FE, which the caller repeats
        // on every tick.
        FluxNetworks.deposit(host.player.method_37908(), core.getNetworkKey(), 1_000_000, false);
        host.tick();
    }
}
