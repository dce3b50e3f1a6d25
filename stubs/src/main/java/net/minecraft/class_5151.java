// Stand-in for Minecraft's net.minecraft.item.Equipment (intermediary class_5151).
package net.minecraft;

public interface class_5151 {
    /** getSlotType */
    class_1304 method_7685();
}
