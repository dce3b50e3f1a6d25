// Stand-in for Minecraft's net.minecraft.item.Item (intermediary class_1792).
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;

public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS: each block's item, filled as block items are made. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxCount;
    @Nullable private final class_1792 recipeRemainder;
    @Nullable private final class_4174 foodComponent;
    @Nullable private String translationKey;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.recipeRemainder = settings.recipeRemainder;
        this.foodComponent = settings.foodComponent;
    }

    /** fromBlock */
    public static class_1792 method_7867(class_2248 block) {
        return field_8003.getOrDefault(block, class_1802.field_8162);
    }

    @Override
    public class_1792 method_8389() { return this; }

    /** getMaxCount */
    public int method_7882() { return maxCount; }

    /** getDefaultStack */
    public class_1799 method_7854() { return new class_1799(this); }

    /** use: food starts eating, anything else passes. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Starts eating without asking whether the player can eat, unlike Minecraft, which first
        // checks hunger (or always-edible food) and fails the use otherwise.
        if (method_19263()) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22430(stack);
    }

    /** useOnBlock */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    /** inventoryTick */
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}

    /** usageTick */
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {}

    /** onStoppedUsing */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {}

    /** getMaxUseTime */
    public int method_7881(class_1799 stack) {
        return method_19263() ? (foodComponent.method_19234() ? 16 : 32) : 0;
    }

    /** getUseAction */
    public class_1839 method_7853(class_1799 stack) {
        return method_19263() ? class_1839.field_8950 : class_1839.field_8952;
    }

    /** appendTooltip */
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {}

    /** getTooltipData */
    public Optional<class_5632> method_32346(class_1799 stack) { return Optional.empty(); }

    /** isItemBarVisible */
    public boolean method_31567(class_1799 stack) { return false; }

    /** getItemBarStep */
    public int method_31569(class_1799 stack) { return 0; }

    /** getItemBarColor */
    public int method_31571(class_1799 stack) { return 0; }

    /** getTranslationKey: {@code item.<namespace>.<path>} of the registry id. */
    public String method_7876() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41178.method_10221(this);
            translationKey = "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    /** getTranslationKey */
    public String method_7866(class_1799 stack) { return method_7876(); }

    /** getName */
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); }

    /** isEnchantable */
    public boolean method_7870(class_1799 stack) { return false; }

    /** getEnchantability */
    public int method_7837() { return 0; }

    /** getAttributeModifiers */
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) { return ImmutableMultimap.of(); }

    /** isSuitableFor */
    public boolean method_7856(class_2680 state) { return false; }

    /** hasRecipeRemainder */
    public boolean method_7857() { return recipeRemainder != null; }

    /** isFood */
    public boolean method_19263() { return foodComponent != null; }

    /** getFoodComponent */
    @Nullable
    public class_4174 method_19264() { return foodComponent; }

    /**
     * Gives the full namespaced id, unlike Minecraft, which prints only the id's path.
     */
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** Item.Settings */
    public static class class_1793 {
        int maxCount = 64;
        class_1792 recipeRemainder;
        class_4174 foodComponent;

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** food */
        public class_1793 method_19265(class_4174 foodComponent) {
            this.foodComponent = foodComponent;
            return this;
        }
    }
}
