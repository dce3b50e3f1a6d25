// Stand-in for Minecraft's net.minecraft.client.world.ClientWorld (intermediary class_638): the client's copy of a dimension.
package net.minecraft;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_1863 recipeManager;

    /** The recipe manager is the one the server sent (in one process: the server's own). */
    public class_638(class_5321<class_1937> registryKey, class_1863 recipeManager) {
        super(registryKey, true);
        this.recipeManager = recipeManager;
    }

    /** getRecipeManager */
    @Override
    public class_1863 method_8433() { return recipeManager; }

    /** getServer: a client world has none. */
    @Override
    public MinecraftServer method_8503() { return null; }

    /** Blocks whose chunk section the world renderer was asked to rebuild, in order (host record). */
    public final java.util.List<class_2338> remeshed = new java.util.ArrayList<>();

    /** updateListeners: the world renderer schedules the block's section for a rebuild. */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        remeshed.add(pos.method_10062());
    }

    /** tick: the world time advances by one. */
    public void method_8441(BooleanSupplier shouldKeepTicking) {
        time++;
    }
}
