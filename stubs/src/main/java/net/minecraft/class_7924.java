// Stand-in for Minecraft's net.minecraft.registry.RegistryKeys (intermediary class_7924).
package net.minecraft;

/**
 * Only these twelve registry keys exist here; Minecraft defines many more.
 */
public final class class_7924 {
    /** WORLD (dimensions) */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(new class_2960("dimension"));
    /** ITEM */
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(new class_2960("item"));
    /** BLOCK */
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(new class_2960("block"));
    /** BLOCK_ENTITY_TYPE */
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = class_5321.method_29180(new class_2960("block_entity_type"));
    /** SCREEN_HANDLER */
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = class_5321.method_29180(new class_2960("menu"));
    /** RECIPE_SERIALIZER */
    public static final class_5321<class_2378<class_1865<?>>> field_41216 = class_5321.method_29180(new class_2960("recipe_serializer"));
    /** RECIPE_TYPE */
    public static final class_5321<class_2378<class_3956<?>>> field_41217 = class_5321.method_29180(new class_2960("recipe_type"));
    /** ITEM_GROUP */
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(new class_2960("creative_mode_tab"));
    /** SOUND_EVENT */
    public static final class_5321<class_2378<class_3414>> field_41225 = class_5321.method_29180(new class_2960("sound_event"));
    /** ENCHANTMENT */
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.method_29180(new class_2960("enchantment"));
    /** FLUID */
    public static final class_5321<class_2378<class_3611>> field_41270 = class_5321.method_29180(new class_2960("fluid"));
    /** PLACED_FEATURE */
    public static final class_5321<class_2378<class_6796>> field_41245 = class_5321.method_29180(new class_2960("worldgen/placed_feature"));

    private class_7924() {}
}
