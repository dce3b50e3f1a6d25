// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRenderDispatcher (intermediary class_824).
package net.minecraft;

public class class_824 {
}
