// Stand-in for Minecraft's net.minecraft.client.color.item.ItemColorProvider (intermediary class_326).
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    /** getColor */
    int method_1704(class_1799 stack, int tintIndex);
}
