// Stand-in for Minecraft's net.minecraft.registry.DynamicRegistryManager (intermediary class_5455).
package net.minecraft;

public interface class_5455 {
}
