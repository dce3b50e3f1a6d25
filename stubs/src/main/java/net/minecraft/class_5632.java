// Stand-in for Minecraft's net.minecraft.client.item.TooltipData (intermediary class_5632).
package net.minecraft;

public interface class_5632 {
}
