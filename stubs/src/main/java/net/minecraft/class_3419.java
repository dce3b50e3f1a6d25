// Stand-in for Minecraft's net.minecraft.sound.SoundCategory (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    /** BLOCKS */
    field_15245("block"),
    /** PLAYERS */
    field_15248("player");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }
}
