// Stand-in for Minecraft's net.minecraft.client.render.DiffuseLighting (intermediary class_308): light is not simulated.
package net.minecraft;

public class class_308 {
    /** enableGuiDepthLighting */
    public static void method_24211() {}
}
