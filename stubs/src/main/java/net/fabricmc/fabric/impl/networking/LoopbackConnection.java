// Stand-in for Fabric API's networking internals: the one in-process connection between the host's client and server (loopback).
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

public final class LoopbackConnection {
    /** Receivers registered on each side, by channel. */
    public static final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> SERVER_RECEIVERS = new HashMap<>();
    public static final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> CLIENT_RECEIVERS = new HashMap<>();

    private static MinecraftServer server;
    private static class_3222 player;
    private static class_634 clientHandler;

    private LoopbackConnection() {}

    /** Host hook: the server and the player whose client runs in this process. */
    public static void connect(MinecraftServer server, class_3222 player) {
        LoopbackConnection.server = server;
        LoopbackConnection.player = player;
        LoopbackConnection.clientHandler = new class_634();
    }

    /** Host hook: the client left (fire ClientPlayConnectionEvents.DISCONNECT with {@link #clientHandler()} before). */
    public static void disconnect() {
        server = null;
        player = null;
        clientHandler = null;
    }

    public static boolean isConnected() { return player != null; }

    public static MinecraftServer server() { return server; }

    public static class_3222 player() { return player; }

    public static class_634 clientHandler() { return clientHandler; }

    /** Delivers a copy of the written buffer to the client receiver of the channel; packets for other players or unknown channels are dropped. */
    public static void sendToClient(class_3222 target, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.PlayChannelHandler receiver = CLIENT_RECEIVERS.get(channel);
        if (target != player || player == null || receiver == null) return;
        receiver.receive(class_310.method_1551(), clientHandler, PacketByteBufs.copy(buf), LoopbackConnection::sendToServer);
    }

    /** Delivers a copy of the written buffer to the server receiver of the channel, as sent by the connected player. */
    public static void sendToServer(class_2960 channel, class_2540 buf) {
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        ServerPlayNetworking.PlayChannelHandler receiver = SERVER_RECEIVERS.get(channel);
        if (receiver == null) return;
        class_3222 sender = player;
        receiver.receive(server, sender, sender.field_13987, PacketByteBufs.copy(buf),
                (replyChannel, replyBuf) -> sendToClient(sender, replyChannel, replyBuf));
    }
}
