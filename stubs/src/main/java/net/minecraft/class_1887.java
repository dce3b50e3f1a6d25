// Stand-in for Minecraft's net.minecraft.enchantment.Enchantment (intermediary class_1887).
package net.minecraft;

public abstract class class_1887 {
    private final int maxLevel;
    private String translationKey;

    protected class_1887(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /** getMaxLevel */
    public int method_8183() { return maxLevel; }

    /** getAttackDamage */
    public float method_8196(int level, class_1310 group) { return 0.0F; }

    /** getTranslationKey: {@code enchantment.<namespace>.<path>} of the registry id. */
    public String method_8184() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41176.method_10221(this);
            translationKey = "enchantment." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    /** getName: gray, with the level unless the enchantment has a single level. */
    public class_2561 method_8179(int level) {
        class_5250 text = class_2561.method_43471(method_8184()).method_27692(class_124.field_1080);
        if (level != 1 || method_8183() != 1) text.method_27693(" ").method_10852(class_2561.method_43471("enchantment.level." + level));
        return text;
    }
}
