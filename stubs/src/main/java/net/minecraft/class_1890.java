// Stand-in for Minecraft's net.minecraft.enchantment.EnchantmentHelper (intermediary class_1890): levels from the stack's "Enchantments" list.
package net.minecraft;

public final class class_1890 {
    static {
        class_1893.field_9131.method_8183(); // registers the enchantments, as the game's bootstrap does
    }

    private class_1890() {}

    /** getIdFromNbt */
    public static class_2960 method_37427(class_2487 nbt) { return new class_2960(nbt.method_10558("id")); }

    /** getLevelFromNbt */
    public static int method_37426(class_2487 nbt) { return Math.max(0, Math.min(255, nbt.method_10550("lvl"))); }

    /** getLevel */
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        if (stack.method_7960()) return 0;
        class_2960 id = class_7923.field_41176.method_10221(enchantment);
        class_2499 list = stack.method_7921();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            if (id != null && id.equals(method_37427(entry))) return method_37426(entry);
        }
        return 0;
    }

    /** getAttackDamage: the sum of each enchantment's bonus against the group. */
    public static float method_8218(class_1799 stack, class_1310 group) {
        float damage = 0.0F;
        class_2499 list = stack.method_7921();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_1887 enchantment = class_7923.field_41176.method_10223(method_37427(entry));
            if (enchantment != null) damage += enchantment.method_8196(method_37426(entry), group);
        }
        return damage;
    }
}
