// Stand-in for Minecraft's net.minecraft.server.world.ServerWorld (intermediary class_3218).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));

    private final MinecraftServer server;
    private final class_26 persistentStateManager = new class_26();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    /** Where the positions of changed blocks go (the host sends them to its client), or null. */
    public java.util.function.Consumer<class_2338> blockSink;

    @Override
    public MinecraftServer method_8503() { return server; }

    /** updateListeners: with flag 2 the block is marked for the clients' block and block-entity update packets. */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        if ((flags & 2) != 0 && blockSink != null) blockSink.accept(pos.method_10062());
    }

    @Override
    public class_1863 method_8433() { return server.method_3772(); }

    /** getPersistentStateManager */
    public class_26 method_17983() { return persistentStateManager; }

    /** getPlayers */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : method_27909()) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** spawnParticles: sent to the players within 32 blocks; returns how many (nothing is drawn in the stand-in). */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        int sent = 0;
        for (class_3222 player : method_18456()) if (player.method_5649(x, y, z) < 1024.0) sent++;
        return sent;
    }

    /** One world tick: time advances, every block entity ticker runs, then every entity ticks. */
    public void tick() {
        time++;
        method_18471();
        for (class_1297 entity : method_27909()) {
            entity.method_22862();
            entity.field_6012++;
            entity.method_5773();
        }
    }
}
