// Stand-in for Minecraft's net.minecraft.server.network.EntityTrackingListener (intermediary class_5629), which declares sendPacket.
package net.minecraft;

public interface class_5629 {
    /** sendPacket */
    void method_14364(class_2596<?> packet);
}
