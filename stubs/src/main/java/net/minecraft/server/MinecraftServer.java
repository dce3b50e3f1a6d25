// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: the worlds, and the tick count.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private int ticks;

    public MinecraftServer() {
        worlds.put(class_3218.OVERWORLD, new class_3218(this, class_3218.OVERWORLD));
    }

    /** getOverworld */
    public class_3218 method_30002() { return worlds.get(class_3218.OVERWORLD); }

    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    /** getWorlds */
    public Iterable<class_3218> method_3738() { return worlds.values(); }

    /** getTicks */
    public int method_3780() { return ticks; }

    /** One server tick: every world ticks. */
    public void tick() {
        ticks++;
        for (class_3218 world : worlds.values()) world.tick();
    }
}
