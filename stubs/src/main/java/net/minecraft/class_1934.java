// Stand-in for Minecraft's net.minecraft.world.GameMode (intermediary class_1934).
package net.minecraft;

public enum class_1934 {
    /** SURVIVAL */
    field_9215("survival"),
    /** CREATIVE */
    field_9220("creative"),
    /** ADVENTURE */
    field_9216("adventure"),
    /** SPECTATOR */
    field_9219("spectator");

    private final String name;

    class_1934(String name) { this.name = name; }

    /** isBlockBreakingRestricted */
    public boolean method_8388() { return this == field_9216 || this == field_9219; }
}
