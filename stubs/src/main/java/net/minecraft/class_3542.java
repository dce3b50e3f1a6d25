// Stand-in for Minecraft's net.minecraft.util.StringIdentifiable (intermediary class_3542).
package net.minecraft;

public interface class_3542 {
    /** asString */
    String method_15434();
}
