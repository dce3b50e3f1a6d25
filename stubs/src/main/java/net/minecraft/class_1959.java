// Stand-in for Minecraft's net.minecraft.world.biome.Biome (intermediary class_1959); only named as a registry-key type.
package net.minecraft;

public final class class_1959 {
}
