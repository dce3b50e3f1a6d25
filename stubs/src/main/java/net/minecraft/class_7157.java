// Stand-in for Minecraft's net.minecraft.command.CommandRegistryAccess (intermediary class_7157); passed to command registration only.
package net.minecraft;

public interface class_7157 {
}
