// Stand-in for Minecraft's net.minecraft.registry.RegistryKeys (intermediary class_7924).
package net.minecraft;

public final class class_7924 {
    /** WORLD (dimensions) */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(new class_2960("dimension"));
    /** ITEM */
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(new class_2960("item"));

    private class_7924() {}
}
