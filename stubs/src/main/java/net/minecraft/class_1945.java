// Stand-in for Minecraft's net.minecraft.world.ModifiableWorld (intermediary class_1945).
package net.minecraft;

public interface class_1945 {
    /** setBlockState */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** removeBlock */
    boolean method_8650(class_2338 pos, boolean move);

    /** breakBlock */
    default boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); }

    /** breakBlock */
    boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity);

    /** spawnEntity */
    default boolean method_8649(class_1297 entity) { return false; }
}
