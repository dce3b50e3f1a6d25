// Stand-in for Minecraft's net.minecraft.server.world.ServerWorld (intermediary class_3218).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));

    private final MinecraftServer server;
    private final class_26 persistentStateManager = new class_26();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    public class_26 method_17983() { return persistentStateManager; }

    /** One world tick. */
    public void tick() {
        time++;
    }
}
