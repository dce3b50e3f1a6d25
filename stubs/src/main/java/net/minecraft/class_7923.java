// Stand-in for Minecraft's net.minecraft.registry.Registries (intermediary class_7923).
package net.minecraft;

public final class class_7923 {
    /** ITEM */
    public static final class_7922<class_1792> field_41178 = new class_2370<>(class_7924.field_41197, null);

    private class_7923() {}
}
