// Stand-in for Minecraft's net.minecraft.world.WorldAccess (intermediary class_1936).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_1924, class_4538, class_1945 {
    /** getServer: null on the client. */
    MinecraftServer method_8503();

    /** getRandom */
    class_5819 method_8409();

    /** playSound */
    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    /** addParticle */
    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    /** syncWorldEvent */
    void method_20290(int eventId, class_2338 pos, int data);
}
