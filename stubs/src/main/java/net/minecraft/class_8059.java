// Stand-in for Minecraft's net.minecraft.recipe.SmithingRecipe (intermediary class_8059), the 1.20 template/base/addition form.
package net.minecraft;

public interface class_8059 extends class_1860<class_1263> {
    @Override
    default class_3956<?> method_17716() { return class_3956.field_25388; }

    @Override
    default boolean method_8113(int width, int height) { return width >= 3 && height >= 1; }

    /** testTemplate */
    boolean method_48453(class_1799 stack);

    /** testBase */
    boolean method_48454(class_1799 stack);

    /** testAddition */
    boolean method_30029(class_1799 stack);
}
