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

    /** getName */
    public String method_8381() { return name; }

    /** isCreative */
    public boolean method_8386() { return this == field_9220; }

    /** isBlockBreakingRestricted */
    public boolean method_8388() { return this == field_9216 || this == field_9219; }

    /** setAbilities */
    public void method_8382(class_1656 abilities) {
        boolean creative = this == field_9220, spectator = this == field_9219;
        abilities.field_7478 = creative || spectator;
        abilities.field_7477 = creative;
        abilities.field_7480 = creative || spectator;
        if (spectator) abilities.field_7479 = true;
        else if (!creative) abilities.field_7479 = false;
    }
}
