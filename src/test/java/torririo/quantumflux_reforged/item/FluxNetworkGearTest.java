/*
 * Two end-to-end checks through the test server. The first covers the HUD packet the client holds
 * while a flux link is on: its first and settled contents, how often it is resent when nothing
 * changes and while a battery charges, and its clearing once the link is off. The second checks
 * that a network's core entry and a storehouse's items survive saving and unloading the world's
 * persistent state.
 */
package torririo.quantumflux_reforged.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_4208;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.client.ClientFluxState;
import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.TestItems;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.network.FluxHudPacket;

class FluxNetworkGearTest {
    private static final class_2338 CENTER = new class_2338(0, 70, 0);

    /** Ticks until the client holds a HUD state again after it was cleared. */
    private static int ticksToNextHud(HostExample host) {
        // Clearing puts the client back at NONE, and ticks are counted until a packet replaces it.
        // If none arrives, the post-increment leaves the count at 101.
        ClientFluxState.clear();
        int ticks = 0;
        while (ClientFluxState.get() == FluxHudPacket.NONE && ticks++ < 100) host.tick();
        return ticks;
    }

    @Test
    void fluxHudSync() {
        HostExample host = TestHost.start();
        ClientFluxState.clear();
        NetworkKey key = FluxFixtures.formedCore(host, CENTER, 1).getNetworkKey();
        GearKit.fill(host, key, 50_000);
        class_1799 link = GearKit.activeLink(host, 8);
        // Ten ticks after the link is switched on, the client holds 50,000 stored of 1,000,000
        // capacity.
        for (int i = 0; i < 10; i++) host.tick();
        FluxHudPacket linked = ClientFluxState.get();
        // Forty more ticks let the in and out figures settle to 0.
        for (int i = 0; i < 40; i++) host.tick();
        FluxHudPacket settled = ClientFluxState.get();
        // The first count is only printed, because clearing can fall anywhere in the resend cycle.
        int first = ticksToNextHud(host);
        int unchanged = ticksToNextHud(host);
        // A battery in slot 1 draws energy, so the packet changes and the count shortens.
        host.player.method_31548().method_5447(1, new class_1799(GearKit.BATTERY));
        int changing = ticksToNextHud(host);
        FluxHudPacket charging = ClientFluxState.get();
        System.out.println("flux hud: " + linked + ", settled " + settled + ", resent after " + first + " then "
                + unchanged + " ticks; while charging after " + changing + ": " + charging);
        assertEquals(List.of(true, 50_000L, 1_000_000L), List.of(linked.linked(), linked.stored(), linked.capacity()));
        assertEquals(new FluxHudPacket(true, 50_000, 1_000_000, 0, 0), settled);
        // Steady state resends every 40 ticks; while charging, every 10, with an out figure of 50.
        assertEquals(List.of(40, 10, 50L), List.of(unchanged, changing, charging.out()));

        // Sneak-using the link again switches it off, and ten ticks later the client is back at
        // NONE.
        GearKit.sneakUse(host, link);
        for (int i = 0; i < 10; i++) host.tick();
        assertEquals(FluxHudPacket.NONE, ClientFluxState.get());
    }

    @Test
    void networksPersist() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, CENTER, 1);
        NetworkKey key = core.getNetworkKey();
        GearKit.fill(host, key, 30_000);
        class_2338 ground = new class_2338(6, 69, 6);
        // Darkstone at (6, 69, 6) gives the storehouse a top face to be placed on.
        world.method_8652(ground, QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        class_2338 storehouse = FluxFixtures.place(host, QuantumBlocks.STOREHOUSE.getItem(), ground, class_2350.field_11036);
        host.player.method_31548().method_5447(9, new class_1799(TestItems.RED_DYE, 5));
        host.use(class_1268.field_5808, storehouse, class_2350.field_11036);
        // Quick-moves menu slot 54 into the storehouse, which then holds the 5 dye in its slot 0.
        host.player.field_7512.method_7601(host.player, 54);
        FluxNetworkManager before = FluxNetworkManager.get(host.server);

        class_26 states = world.method_17983();
        // Saves the world's states, then unloads them, so the next get must load a new manager
        // from the save.
        states.method_125();
        states.unload();
        FluxNetworkManager loaded = FluxNetworkManager.get(host.server);
        // The size argument does not matter here, since loaded storage keeps its saved size.
        class_1799 stored = loaded.storage(key, 1).getStackInSlot(0);
        FluxNetworkManager.CoreEntry entry = loaded.getCore(class_4208.method_19443(class_3218.OVERWORLD, CENTER));
        System.out.println("networks persist: core " + entry.key() + " stored " + entry.stored() + "/" + entry.capacity()
                + " rate " + entry.rate() + ", storehouse slot 0 " + stored);
        assertNotSame(before, loaded);
        // A tier-1 core's entry: capacity 1,000,000 and rate 5000.
        assertEquals(List.of(key, 30_000L, 1_000_000L, 5000L), List.of(entry.key(), entry.stored(), entry.capacity(), entry.rate()));
        assertEquals(List.of(TestItems.RED_DYE, 5), List.of(stored.method_7909(), stored.method_7947()));
        // After one tick, the core block entity reports itself registered with the 30,000 read
        // back.
        host.tick();
        assertEquals(List.of(true, 30_000L), List.of(core.isRegistered(), core.getStored()));
    }
}
