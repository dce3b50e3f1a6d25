// Stand-in for Minecraft's net.minecraft.client.gui.Drawable (intermediary class_4068).
package net.minecraft;

@FunctionalInterface
public interface class_4068 {
    /** render */
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
