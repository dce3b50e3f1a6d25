// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: the worlds, the players, the recipes, queued tasks and the tick count.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_1863 recipeManager = new class_1863();
    private final class_3324 playerManager = new class_3324(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread serverThread = Thread.currentThread();
    private class_2170 commandManager;
    private int ticks;

    public MinecraftServer() {
        worlds.put(class_3218.OVERWORLD, new class_3218(this, class_3218.OVERWORLD));
    }

    /** getOverworld */
    public class_3218 method_30002() { return worlds.get(class_3218.OVERWORLD); }

    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    /** getRecipeManager */
    public class_1863 method_3772() { return recipeManager; }

    /** getPlayerManager */
    public class_3324 method_3760() { return playerManager; }

    /** getCommandManager: made on first use, when the mods have registered their commands' callbacks. */
    public class_2170 method_3734() {
        if (commandManager == null) commandManager = new class_2170();
        return commandManager;
    }

    /** getTicks */
    public int method_3780() { return ticks; }

    /** execute: at once on the server thread, else queued for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) task.run(); else tasks.add(task);
    }

    /** One server tick: queued tasks run, then every world ticks, between Fabric's start and end tick events. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ticks++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
