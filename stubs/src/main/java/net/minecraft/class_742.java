// Stand-in for Minecraft's net.minecraft.client.network.AbstractClientPlayerEntity (intermediary class_742).
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, String name, UUID uuid) {
        super(world, name, uuid);
    }
}
