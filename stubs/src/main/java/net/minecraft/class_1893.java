// Stand-in for Minecraft's net.minecraft.enchantment.Enchantments (intermediary class_1893): the enchantments the mod names.
package net.minecraft;

public final class class_1893 {
    /** EFFICIENCY */
    public static final class_1887 field_9131 = register("efficiency", 5);
    /** FORTUNE */
    public static final class_1887 field_9130 = register("fortune", 3);
    /** SILK_TOUCH */
    public static final class_1887 field_9099 = register("silk_touch", 1);
    /** SHARPNESS */
    public static final class_1887 field_9118 = register("sharpness", new class_1887(5) {
        @Override public float method_8196(int level, class_1310 group) { return 1.0F + Math.max(0, level - 1) * 0.5F; }
    });
    /** SMITE */
    public static final class_1887 field_9123 = register("smite", new class_1887(5) {
        @Override public float method_8196(int level, class_1310 group) { return group == class_1310.field_6289 ? level * 2.5F : 0.0F; }
    });
    /** BANE_OF_ARTHROPODS */
    public static final class_1887 field_9112 = register("bane_of_arthropods", new class_1887(5) {
        @Override public float method_8196(int level, class_1310 group) { return group == class_1310.field_6293 ? level * 2.5F : 0.0F; }
    });
    /** KNOCKBACK */
    public static final class_1887 field_9121 = register("knockback", 2);
    /** FIRE_ASPECT */
    public static final class_1887 field_9124 = register("fire_aspect", 2);
    /** LOOTING */
    public static final class_1887 field_9110 = register("looting", 3);

    private class_1893() {}

    /**
     * Unlike the game's enchantments, these carry only a max level, with no rarity, target item
     * type or equipment slots.
     */
    private static class_1887 register(String name, int maxLevel) {
        return register(name, new class_1887(maxLevel) {});
    }

    private static class_1887 register(String name, class_1887 enchantment) {
        return class_2378.method_10230(class_7923.field_41176, new class_2960(name), enchantment);
    }
}
