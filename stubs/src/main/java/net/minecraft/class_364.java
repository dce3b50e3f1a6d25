// Stand-in for Minecraft's net.minecraft.client.gui.Element (intermediary class_364).
package net.minecraft;

public interface class_364 {
    /** mouseClicked */
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    /** mouseReleased */
    default boolean method_25406(double mouseX, double mouseY, int button) { return false; }

    /** mouseDragged */
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }

    /** mouseScrolled */
    default boolean method_25401(double mouseX, double mouseY, double amount) { return false; }

    /** isMouseOver */
    default boolean method_25405(double mouseX, double mouseY) { return false; }
}
