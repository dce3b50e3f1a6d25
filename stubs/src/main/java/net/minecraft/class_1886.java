// Stand-in for Minecraft's net.minecraft.enchantment.EnchantmentTarget (intermediary class_1886): the game's targets are not rebuilt, only the check the mod's table mixin calls.
package net.minecraft;

public abstract class class_1886 {
    /** isAcceptableItem */
    public abstract boolean method_8177(class_1792 item);
}
