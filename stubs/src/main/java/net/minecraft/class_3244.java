// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayNetworkHandler (intermediary class_3244): records what is sent to the player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_5629 {
    private final MinecraftServer server;
    /** player */
    public class_3222 field_14140;
    /** Every packet sent to this player, in order (host record). */
    public final List<class_2596<?>> sentPackets = new ArrayList<>();
    /** Where sent packets go on to (the host's loopback to the client), or null. */
    public Consumer<class_2596<?>> packetSink;
    /** Every menu opened for this player, in order (host record of the open-screen packets). */
    public final List<OpenScreen> openedScreens = new ArrayList<>();
    /** Where open-screen packets go on to (the host builds the client menu from them), or null. */
    public Consumer<OpenScreen> screenSink;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    @Override
    public void method_14364(class_2596<?> packet) {
        sentPackets.add(packet);
        if (packetSink != null) packetSink.accept(packet);
    }

    /** Sends the open-screen packet (with Fabric's extended opening data, null for a plain menu). */
    public void sendOpenScreen(OpenScreen packet) {
        openedScreens.add(packet);
        if (screenSink != null) screenSink.accept(packet);
    }

    /** OpenScreenS2CPacket, with the opening data an extended menu type reads. */
    public record OpenScreen(int syncId, class_3917<?> type, class_2561 title, class_2540 openingData) {}
}
