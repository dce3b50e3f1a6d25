// Stand-in for Minecraft's net.minecraft.item.DyeableItem (intermediary class_1768).
package net.minecraft;

public interface class_1768 {
    /** getColor: display.color, or the default leather brown. */
    default int method_7800(class_1799 stack) {
        class_2487 display = stack.method_7941("display");
        return display != null && display.method_10573("color", class_2520.NUMBER_TYPE) ? display.method_10550("color") : 10511680;
    }
}
