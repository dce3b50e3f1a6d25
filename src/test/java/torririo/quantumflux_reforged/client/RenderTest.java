/*
 * Checks what the client draws once the game holds a charged flux core, a pedestal with a laser
 * module, an active flux link and a fired staff laser. renderers builds that state through host
 * calls, then reads vertex counts per render layer from the client world render and from the
 * builtin item renderers. disconnect checks that a disconnect clears the client's link state and
 * its beams. The helpers act on the host's player and world, so each test calls TestHost.start
 * before them.
 */
package torririo.quantumflux_reforged.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_811;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.FluxNetworks;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.staff.SelectModulePacket;
import torririo.quantumflux_reforged.item.staff.StaffActions;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.machine.pedestal.PedestalBlockEntity;
import torririo.quantumflux_reforged.network.FluxHudPacket;
import torririo.quantumflux_reforged.network.QuantumNetworking;

class RenderTest {

    @Test
    void renderers() {
        HostExample host = TestHost.start();
        FluxCoreBlockEntity core = charged(host);
        // The pedestal goes 3 and 0 away in the two offset arguments, so it stays clear of the
        // core placed by charged.
        class_2338 pedestal = ClientRuns.machine(host, QuantumBlocks.PEDESTAL.getItem(), 3, 0);
        host.player.method_6122(class_1268.field_5808, new class_1799(QuantumItems.LASER_MODULE.get()));
        host.use(class_1268.field_5808, pedestal, class_2350.field_11043); // the module is seated
        // The active link goes in before the staff is used, so the staff's beam is drawn while the
        // player carries it.
        activeLink(host);
        // A laser module carried in slot 9 and the "laser" selection packet set which module the
        // staff fires when it is used.
        host.player.method_31548().method_5447(9, new class_1799(QuantumItems.LASER_MODULE.get()));
        host.player.method_6122(class_1268.field_5808, new class_1799(QuantumItems.QUANTUM_STAFF.get()));
        QuantumNetworking.sendToServer(new SelectModulePacket("laser"));
        host.use(class_1268.field_5808); // the staff's laser, drawn from the player
        // One tick passes between use and release, so the beam exists when the world is rendered.
        host.tick();
        host.releaseUse();

        // Each render layer maps to the number of vertices drawn in it, and a layer with nothing
        // drawn has no key at all.
        Map<class_1921, Integer> world = host.renderWorld().vertices;
        // The pedestal is read from the client world, so the assertion checks the module that
        // reached the client, not the server's copy.
        class_1799 seated = ((PedestalBlockEntity) host.client.field_1687.method_8321(pedestal)).getModuleStack();
        int casing = renderItem(QuantumItems.IRON_CASING.get());
        int crystal = renderItem(QuantumItems.AMPLIFICATION_CRYSTAL.get());
        System.out.println("RENDER world " + world + ", client fill " + ((FluxCoreBlockEntity) host.client.field_1687.method_8321(core.method_11016())).getFillPermille()
                + "/1000, pedestal seats " + seated + ", iron casing " + casing + " line vertices, crystal " + crystal);
        // 3 * 24 = 72: three cubes, each of 6 faces of 4 vertices, all drawn on the white texture
        // layer.
        assertEquals(3 * 24, world.get(class_1921.method_23580(new net.minecraft.class_2960("textures/misc/white.png")))); // charge, its surface band, the shell
        assertEquals(12, world.get(class_1921.method_23593())); // one beam from the player: three ribbons of four vertices
        assertEquals(QuantumItems.LASER_MODULE.get(), seated.method_7909());
        assertEquals(24, casing); // the wireframe cube's 12 edges
        // 24 + 2 * (6 + 16) = 68: the casing's 24 edge vertices, plus two particles of 6 cross
        // vertices and 16 trail vertices each.
        assertEquals(24 + 2 * (6 + 2 * 8), crystal); // plus two particles: a glow cross and an 8-segment trail each
    }

    @Test
    void disconnect() {
        HostExample host = TestHost.start();
        charged(host);
        activeLink(host);
        // A beam is started directly on the server, so the client has one to draw before the
        // disconnect.
        StaffActions.beam(host.player.method_51469(), new class_243(0, 2, 0), new class_243(-4, 2, 4), StaffActions.TIME_COLOR, 40);
        // Ten ticks let the link state and the beam reach the client before they are read.
        for (int i = 0; i < 10; i++) host.tick();
        boolean linked = ClientFluxState.get().linked();
        Integer beams = host.renderWorld().vertices.get(class_1921.method_23593());
        // After the disconnect the client state must reset to NONE and the beam layer must leave
        // the vertex map.
        host.disconnect();
        System.out.println("DISCONNECT before: linked " + linked + ", beam vertices " + beams + "; after: " + ClientFluxState.get()
                + ", beam vertices " + host.renderWorld().vertices.get(class_1921.method_23593()));
        assertTrue(linked);
        assertEquals(12, beams);
        assertEquals(FluxHudPacket.NONE, ClientFluxState.get());
        assertFalse(host.renderWorld().vertices.containsKey(class_1921.method_23593()));
    }

    /**
     * Tags a new flux link with Active = true and places it in slot 8, replacing whatever was
     * there.
     */
    private static void activeLink(HostExample host) {
        class_1799 link = new class_1799(QuantumItems.FLUX_LINK.get());
        link.method_7948().method_10556("Active", true);
        host.player.method_31548().method_5447(8, link);
    }

    /** A formed core whose network holds some flux. */
    private static FluxCoreBlockEntity charged(HostExample host) {
        // Ten deposits would be enough to hold some flux; twenty of 1,000,000 each, each followed
        // by a tick, leave time for the client fill value to update.
        FluxCoreBlockEntity core = FluxFixtures.formedCore(host, new class_2338(0, 3, -8), 1);
        for (int i = 0; i < 20; i++) {
            FluxNetworks.deposit(host.player.method_37908(), core.getNetworkKey(), 1_000_000, false);
            host.tick();
        }
        return core;
    }

    /** Draws the item through its builtin renderer; returns the vertices it drew. */
    private static int renderItem(class_1792 item) {
        // The renderer writes into a fresh consumer, so the sum below counts only this item's
        // vertices, across every layer it used, and is 0 if it drew nothing.
        class_4597.class_4598 consumers = new class_4597.class_4598();
        BuiltinItemRendererRegistry.INSTANCE.get(item).render(new class_1799(item), class_811.field_4315, new class_4587(), consumers,
                0xF000F0, class_4608.field_21444);
        return consumers.vertices.values().stream().mapToInt(Integer::intValue).sum();
    }
}
