/*
 * Static wrappers that take a level, fetch the server's FluxNetworkManager and forward each call,
 * returning 0 when there is no server or no key. Transfers and averages pass the server's
 * method_3780 value as now, so they advance and read the same per-network Flow.
 */
package torririo.quantumflux_reforged.energy.flux;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

/**
 * Network operations that find the server through the level. Everything is a no-op
 * client-side or without a network key.
 */
public final class FluxNetworks {
    private FluxNetworks() {}

    @Nullable
    private static MinecraftServer server(class_1937 level) {
        // Null for a null level or when field_9236 is set, which makes every wrapper return 0.
        return level == null || level.field_9236 ? null : level.method_8503();
    }

    public static long deposit(class_1937 level, @Nullable NetworkKey key, long amount, boolean simulate) {
        MinecraftServer server = server(level);

        // The null checks return before FluxNetworkManager.get is called, so no manager instance
        // is fetched or created for them.
        return server == null || key == null ? 0
                : FluxNetworkManager.get(server).deposit(key, amount, simulate, server.method_3780());
    }

    public static long withdraw(class_1937 level, @Nullable NetworkKey key, long amount, boolean simulate) {
        MinecraftServer server = server(level);

        return server == null || key == null ? 0
                : FluxNetworkManager.get(server).withdraw(key, amount, simulate, server.method_3780());
    }

    public static long capacity(class_1937 level, @Nullable NetworkKey key) {
        MinecraftServer server = server(level);

        return server == null || key == null ? 0 : FluxNetworkManager.get(server).capacity(key);
    }

    public static long stored(class_1937 level, @Nullable NetworkKey key) {
        MinecraftServer server = server(level);

        return server == null || key == null ? 0 : FluxNetworkManager.get(server).stored(key);
    }

    public static long rate(class_1937 level, @Nullable NetworkKey key) {
        MinecraftServer server = server(level);

        return server == null || key == null ? 0 : FluxNetworkManager.get(server).rate(key);
    }

    public static long averageIn(class_1937 level, @Nullable NetworkKey key) {
        MinecraftServer server = server(level);

        // With no transfers ever recorded for the key, the manager also answers 0.
        return server == null || key == null ? 0
                : FluxNetworkManager.get(server).averageIn(key, server.method_3780());
    }

    public static long averageOut(class_1937 level, @Nullable NetworkKey key) {
        MinecraftServer server = server(level);

        return server == null || key == null ? 0
                : FluxNetworkManager.get(server).averageOut(key, server.method_3780());
    }
}
