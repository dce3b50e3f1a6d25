// Stand-in for Minecraft's net.minecraft.entity.player.HungerManager (intermediary class_1702).
package net.minecraft;

/**
 * Unlike the game's hunger manager, this one never ticks or tracks exhaustion, so levels change
 * only through these calls.
 */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** add */
    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    /** eat */
    public void method_7579(class_1792 item, class_1799 stack) {
        class_4174 food = item.method_19264();
        if (food != null) method_7585(food.method_19230(), food.method_19231());
    }

    /** getFoodLevel */
    public int method_7586() { return foodLevel; }

    /** setFoodLevel */
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }
}
