// Stand-in for Minecraft's net.minecraft.command.CommandSource (intermediary class_2172).
package net.minecraft;

public interface class_2172 {
    /** hasPermissionLevel */
    boolean method_9259(int level);
}
