// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayNetworkHandler (intermediary class_634); passed to Fabric callbacks only.
package net.minecraft;

public class class_634 {
}
