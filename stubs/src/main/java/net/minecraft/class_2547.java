// Stand-in for Minecraft's net.minecraft.network.listener.PacketListener (intermediary class_2547).
package net.minecraft;

public interface class_2547 {
}
