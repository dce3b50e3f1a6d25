// Stand-in for Minecraft's net.minecraft.registry.Registries (intermediary class_7923): one never-frozen class_2370 per registry used.
package net.minecraft;

/**
 * Registering after startup succeeds here, whereas Minecraft freezes these registries after
 * bootstrap and then throws.
 */
public final class class_7923 {
    /** REGISTRIES: every registry below, by its key's id. */
    public static final class_2378<class_2378<?>> field_41167 = new class_2370<>(class_5321.method_29180(new class_2960("root")), null);

    /** ITEM */
    public static final class_7922<class_1792> field_41178 = create(class_7924.field_41197);
    /** BLOCK */
    public static final class_7922<class_2248> field_41175 = create(class_7924.field_41254);
    /** BLOCK_ENTITY_TYPE */
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);
    /** SCREEN_HANDLER */
    public static final class_2378<class_3917<?>> field_41187 = create(class_7924.field_41207);
    /** RECIPE_TYPE */
    public static final class_2378<class_3956<?>> field_41188 = create(class_7924.field_41217);
    /** RECIPE_SERIALIZER */
    public static final class_2378<class_1865<?>> field_41189 = create(class_7924.field_41216);
    /** ITEM_GROUP */
    public static final class_2378<class_1761> field_44687 = create(class_7924.field_44688);
    /** ENCHANTMENT */
    public static final class_2378<class_1887> field_41176 = create(class_7924.field_41265);
    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225);

    private class_7923() {}

    private static <T> class_2370<T> create(class_5321<? extends class_2378<T>> key) {
        class_2370<T> registry = new class_2370<>(key, null);
        field_41167.add(key.method_29177(), registry);
        return registry;
    }
}
