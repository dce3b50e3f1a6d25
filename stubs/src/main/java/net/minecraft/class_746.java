// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayerEntity (intermediary class_746): the player on the client side.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_746(class_310 client, class_638 world, String name, UUID uuid) {
        super(world, name, uuid);
    }
}
