/*
 * Renders the mod's machine screens on the test host's client and checks the texts and texture
 * parts they draw. machineScreens places the machines and a formed core, loads their slots and
 * feeds the core's network for fifteen ticks. It then opens each machine through show, which
 * renders with the pointer on the energy bar so the bar's tooltip joins the texts. textures and
 * thumb pick the parts drawn from one texture and the storehouse scrollbar's y. tooltips checks
 * the slot and energy-bar tooltips of a quibit cluster.
 */
package torririo.quantumflux_reforged.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_332;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.FluxNetworks;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.staff.ModuleBagScreen;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.machine.storehouse.StorehouseMenu;

class MachineScreensTest {

    @Test
    void machineScreens() {
        HostExample host = TestHost.start();
        // Each machine sits on its own darkstone base along z = 3 at a distinct x, so no two share
        // a block.
        class_2338 accelerator = ClientRuns.machine(host, QuantumBlocks.ENTROPY_ACCELERATOR.getItem(), 0, 3);
        class_2338 cluster = ClientRuns.machine(host, QuantumBlocks.QUIBIT_CLUSTER.getItem(), 1, 3);
        class_2338 fabricator = ClientRuns.machine(host, QuantumBlocks.ITEM_FABRICATOR.getItem(), -1, 3);
        host.player.method_5660(true); // sneaking, the click places the receiver on the fabricator's side
        class_2338 receiver = FluxFixtures.place(host, QuantumBlocks.WIRELESS_RECEIVER.getItem(), fabricator, class_2350.field_11039);
        host.player.method_5660(false);
        class_2338 storehouse = ClientRuns.machine(host, QuantumBlocks.STOREHOUSE.getItem(), -4, 3);
        class_2338 transmitter = ClientRuns.machine(host, QuantumBlocks.WIRELESS_TRANSMITTER.getItem(), 3, 3);
        // The core is formed at (0, 3, -4), clear of the machines placed above.
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, new class_2338(0, 3, -4), 1);
        ClientRuns.open(host, accelerator);
        // Four darkstone go into the accelerator's slot 0, which gives it something to burn, so
        // the burn icon checked later is drawn.
        ClientRuns.put(host, 0, new class_1799(QuantumBlocks.DARKSTONE.getItem(), 4));
        ClientRuns.open(host, fabricator);
        // The titanium ingot and two silica give the fabricator inputs, so its progress arrow has
        // something to draw.
        ClientRuns.put(host, 0, new class_1799(QuantumItems.TITANIUM_INGOT.get()));
        ClientRuns.put(host, 1, new class_1799(QuantumItems.SILICA.get(), 2));
        ClientRuns.open(host, core.method_11016());
        // The magnet in the core's slot 0 is what the core screen's rate text reports.
        ClientRuns.put(host, 0, new class_1799(QuantumItems.MAGNET.get()));
        for (int i = 0; i < 15; i++) {
            FluxNetworks.deposit(host.player.method_37908(), core.getNetworkKey(), 1_000_000, false); // as much as the network takes per tick
            host.tick();
        }

        // the pointer rests on the energy bar (x 154-165, y 5-79 of the 176x166 panel at 125,37)
        String accelerating = show(host, accelerator);
        // 2000 FE is the accelerator's capacity as the bar tooltip shows it.
        assertTrue(accelerating.contains(" / 2000 FE"), accelerating);
        String burn = textures(host, "entropy_accelerator");
        assertTrue(burn.contains("x=181") && burn.contains("width=64"), burn); // the burn icon, cropped to the time left
        String charging = show(host, cluster);
        // The quibit cluster reports an input rate of some FE/t, an output of 0 and a capacity of
        // 333333 FE.
        assertTrue(charging.matches(".* \\| In: \\d+ FE/t \\| Out: 0 FE/t \\| .*") && charging.contains(" / 333333 FE"), charging);
        String fabricating = show(host, fabricator);
        assertTrue(fabricating.contains(" / 50000 FE"), fabricating);
        String progress = textures(host, "item_fabricator");
        assertTrue(progress.contains("x=185, y=80, u=16, v=166"), progress); // the left stem of the progress arrow
        String networkCore = show(host, core.method_11016());
        assertTrue(networkCore.matches("\\d+k / 1M \\| \\d+k?/t .*"), networkCore); // stored / capacity, then slot 0's rate
        // The transmitter and the receiver share one status layout. Both were placed by the
        // player, so both show the personal network.
        for (class_2338 device : new class_2338[] {transmitter, receiver}) {
            String status = show(host, device);
            assertTrue(status.contains("Network: Personal | Stored: ") && status.contains("k / 1M FE | +") && status.contains("/t | -")
                    && status.matches(".* \\| (Transmitting|Delivering) \\S+ of \\S+ FE/t.*"), status);
        }

        // The returned texts are not needed; opening through show syncs the storehouse menu to the
        // client, which is read next.
        show(host, storehouse);
        StorehouseMenu rows = (StorehouseMenu) host.client.field_1724.field_7512;
        String before = textures(host, "storehouse");
        // A scroll of -1 at (200, 80) over the storehouse moves one row down; the server menu's
        // scroll row follows, as the assertion on 1 shows.
        host.client.field_1755.method_25401(200, 80, -1); // one notch down
        String after = textures(host, "storehouse");
        System.out.println("STOREHOUSE rows " + rows.getRows() + " visible " + rows.getVisibleRows() + " server row "
                + ((StorehouseMenu) host.player.field_7512).getScrollRow() + " thumb " + thumb(before) + " -> " + thumb(after));
        // Nine rows exist but only six row strips are drawn, counted as the number of "v=18,
        // width=192" parts.
        assertEquals(9, rows.getRows());
        assertEquals(6, before.split("v=18, width=192").length - 1);
        assertEquals(1, ((StorehouseMenu) host.player.field_7512).getScrollRow());
        // y=28 is the thumb's place at scroll row 0.
        assertEquals("y=28", thumb(before));
        assertEquals("y=59", thumb(after)); // 27 + 1 + round(93 * 1 / 3)

        host.player.method_6122(class_1268.field_5808, new class_1799(QuantumItems.MODULE_BAG.get()));
        // A use with the module bag in hand opens its menu; the bag's slot 0 is then filled
        // directly.
        host.use(class_1268.field_5808);
        ClientRuns.put(host, 0, new class_1799(QuantumItems.LASER_MODULE.get()));
        // The tick lets the laser module reach the client before the screen is rendered.
        host.tick();
        class_332 bag = host.renderScreen(0, 0);
        System.out.println("SCREEN ModuleBagScreen: " + ClientRuns.texts(bag) + " | " + bag.drawn.stream().filter(d -> d instanceof class_332.DrawnItem).toList());
        assertInstanceOf(ModuleBagScreen.class, host.client.field_1755);
        assertTrue(bag.drawn.stream().anyMatch(d -> d instanceof class_332.DrawnItem item && item.stack().method_7909() == QuantumItems.LASER_MODULE.get()));
    }

    @Test
    void tooltips() {
        HostExample host = TestHost.start();
        class_2338 cluster = ClientRuns.machine(host, QuantumBlocks.QUIBIT_CLUSTER.getItem(), 2, -2);
        ClientRuns.open(host, cluster);
        ClientRuns.put(host, 0, new class_1799(QuantumItems.FLUX_LINK.get()));
        host.tick();
        class_1735 slot = host.client.field_1724.field_7512.method_7611(0);
        // The pointer goes to the slot's centre: the panel's origin (125, 37), plus the slot's
        // offset, plus 8, half a 16-pixel slot.
        class_332 onSlot = host.renderScreen(125 + slot.field_7873 + 8, 37 + slot.field_7872 + 8);
        // (285, 77) is panel-relative (160, 40), inside the energy bar.
        class_332 onBar = host.renderScreen(125 + 160, 37 + 40);
        System.out.println("TOOLTIP slot: " + ClientRuns.texts(onSlot));
        System.out.println("TOOLTIP bar: " + ClientRuns.texts(onBar));
        assertTrue(ClientRuns.texts(onSlot).contains("Flux Link"));
        // The flux link's tooltip names it and adds its rate, +1000 FE/t.
        assertTrue(ClientRuns.texts(onSlot).contains(" (+1000 FE/t)"));
        // Nothing is fed to this cluster, so the bar reads 0 of its 333333 FE.
        assertTrue(ClientRuns.texts(onBar).endsWith("0 / 333333 FE"));
        // At (10, 10) the pointer is off the panel, so no bar tooltip is drawn.
        assertTrue(!ClientRuns.texts(host.renderScreen(10, 10)).contains("333333 FE"));
    }

    /** Opens the block, lets its values reach the client, and renders with the pointer on the energy bar; prints and returns the texts. */
    private static String show(HostExample host, class_2338 pos) {
        ClientRuns.open(host, pos);
        host.tick();
        // (285, 110) is panel-relative (160, 73), which falls within the bar's x 154-165 and y
        // 5-79.
        class_332 drawn = host.renderScreen(285, 110);
        String texts = ClientRuns.texts(drawn);
        System.out.println("SCREEN " + host.client.field_1755.getClass().getSimpleName() + ": " + texts);
        // Any texture drawn as missing fails the check, and the texts go into the message.
        assertTrue(drawn.drawn.stream().noneMatch(d -> d instanceof class_332.DrawnTexture t && t.missing()), texts);
        return texts;
    }

    private static String textures(HostExample host, String texture) {
        String parts = ClientRuns.textures(host.renderScreen(285, 110), texture);
        // Only the printed copy drops the GUI texture path prefix; the returned string keeps it.
        System.out.println("  " + texture + " textures: " + parts.replace("quantumflux_reforged:textures/gui/", ""));
        return parts;
    }

    /** Where the storehouse's scrollbar thumb (u=1, v=133) is drawn. */
    private static String thumb(String textures) {
        // The thumb is the part with u=1, v=133. From there the code looks back for its y field:
        // the last "y=" before it, up to the last comma before it. This relies on the x, y, u, v
        // order of a drawn texture's text, so "x=8, y=28, u=1, v=133" gives "y=28".
        int at = textures.indexOf("u=1, v=133");
        return textures.substring(textures.lastIndexOf("y=", at), textures.lastIndexOf(",", at));
    }
}
