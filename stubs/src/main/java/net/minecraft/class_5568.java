// Stand-in for Minecraft's net.minecraft.world.entity.EntityLike (intermediary class_5568).
package net.minecraft;

import java.util.UUID;

public interface class_5568 extends class_7265 {
    /** getId */
    int method_5628();

    /** getUuid */
    UUID method_5667();

    /** getBlockPos */
    class_2338 method_24515();

    /** getBoundingBox */
    class_238 method_5829();
}
