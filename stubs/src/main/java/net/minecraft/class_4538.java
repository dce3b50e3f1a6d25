// Stand-in for Minecraft's net.minecraft.world.WorldView (intermediary class_4538).
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235 {
    /** isChunkLoaded */
    boolean method_8393(int chunkX, int chunkZ);

    /** isChunkLoaded */
    default boolean method_22340(class_2338 pos) { return method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4); }
}
