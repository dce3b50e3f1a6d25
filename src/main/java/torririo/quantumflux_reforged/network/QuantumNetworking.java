/*
 * Binds each packet class to a channel id under the mod's namespace, in one of two directions.
 * Each registration supplies the encoder, decoder and handler together, so a packet's write and
 * read must stay exact mirrors. Packets sent to the server go through sendToServer, which defers
 * to the platform service.
 */
package torririo.quantumflux_reforged.network;

import torririo.quantumflux_reforged.item.staff.SelectModulePacket;
import torririo.quantumflux_reforged.platform.QFPlatform;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_2960;

/** Registers this mod's network packets with the platform bridge. */
public final class QuantumNetworking {

    private QuantumNetworking() {}

    public static void register() {
        QFPlatform p = Services.PLATFORM;
        // Decoders here take one of two forms, either a constructor that reads from the buffer or
        // a static read method. Both forms fill the same slot.
        p.registerClientToServer(id("scroll_storehouse"), ScrollStorehousePacket.class,
                ScrollStorehousePacket::write, ScrollStorehousePacket::new, ScrollStorehousePacket::handle);
        p.registerClientToServer(id("toggle_slot_item"), ToggleSlotItemPacket.class,
                ToggleSlotItemPacket::write, ToggleSlotItemPacket::new, ToggleSlotItemPacket::handle);
        p.registerClientToServer(id("select_module"), SelectModulePacket.class,
                SelectModulePacket::write, SelectModulePacket::read, SelectModulePacket::handle);
        p.registerClientToServer(id("blink"), BlinkPacket.class,
                BlinkPacket::write, BlinkPacket::read, BlinkPacket::handle);
        p.registerServerToClient(id("flux_hud"), FluxHudPacket.class,
                FluxHudPacket::write, FluxHudPacket::read, FluxHudPacket::handle);
        p.registerServerToClient(id("beam"), BeamPacket.class,
                BeamPacket::write, BeamPacket::read, BeamPacket::handle);
    }

    /** Send a client->server packet from client code. */
    public static <T> void sendToServer(T packet) { Services.PLATFORM.sendToServer(packet); }

    private static class_2960 id(String path) {
        // Every id shares the mod's namespace, so the paths passed in must differ from one another
        // to keep channels distinct.
        return new class_2960("quantumflux_reforged", path);
    }
}
