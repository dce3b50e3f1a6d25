// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffects (intermediary class_1294): the effects the mod names.
package net.minecraft;

public final class class_1294 {
    /** STRENGTH */
    public static final class_1291 field_5910 = register("strength", new class_1291(class_4081.field_18271, 9643043));
    /** JUMP_BOOST */
    public static final class_1291 field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 2293580));
    /** NIGHT_VISION */
    public static final class_1291 field_5925 = register("night_vision", new class_1291(class_4081.field_18271, 2039713));

    private class_1294() {}

    /**
     * Only sets the id string, unlike Minecraft, which also registers each effect in the status
     * effect registry.
     */
    private static class_1291 register(String id, class_1291 effect) {
        effect.id = "minecraft:" + id;
        return effect;
    }
}
