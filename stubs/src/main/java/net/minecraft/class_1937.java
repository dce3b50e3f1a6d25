// Stand-in for Minecraft's net.minecraft.world.World (intermediary class_1937).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    protected long time;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }

    /** getServer: null on the client. */
    public abstract MinecraftServer method_8503();

    public long method_8510() { return time; }
}
