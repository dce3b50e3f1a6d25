// Stand-in for Minecraft's net.minecraft.server.PlayerManager (intermediary class_3324): the connected players.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** onPlayerConnect (no connection here): the player joins the list and its world. */
    public void method_14570(class_3222 player) {
        players.add(player);
        player.method_51469().method_8649(player);
    }

    /** getPlayerList */
    public List<class_3222> method_14571() { return Collections.unmodifiableList(players); }
}
