// Stand-in for Minecraft's net.minecraft.network.packet.Packet (intermediary class_2596).
package net.minecraft;

public interface class_2596<T extends class_2547> {
}
