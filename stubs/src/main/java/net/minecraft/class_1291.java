// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffect (intermediary class_1291).
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    String id = "effect";

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** getCategory */
    public class_4081 method_18792() { return category; }

    @Override
    public String toString() { return id; }
}
