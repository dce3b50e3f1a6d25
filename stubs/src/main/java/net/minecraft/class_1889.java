// Stand-in for Minecraft's net.minecraft.enchantment.EnchantmentLevelEntry (intermediary class_1889): the enchantment the mod's table mixin reads.
package net.minecraft;

public class class_1889 {
    public final class_1887 field_9093;

    public class_1889(class_1887 enchantment) {
        this.field_9093 = enchantment;
    }
}
