// Stand-in for Minecraft's net.minecraft.client.render.entity.model.EntityModelLoader (intermediary class_5599): no models are loaded.
package net.minecraft;

public class class_5599 {
}
