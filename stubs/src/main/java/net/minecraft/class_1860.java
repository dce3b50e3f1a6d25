// Stand-in for Minecraft's net.minecraft.recipe.Recipe (intermediary class_1860).
package net.minecraft;

public interface class_1860<C extends class_1263> {
    /** matches */
    boolean method_8115(C inventory, class_1937 world);

    /** craft */
    class_1799 method_8116(C inventory, class_5455 registryManager);

    /** fits */
    boolean method_8113(int width, int height);

    /** getOutput */
    class_1799 method_8110(class_5455 registryManager);

    /** getId */
    class_2960 method_8114();

    /** getSerializer */
    class_1865<?> method_8119();

    /** getType */
    class_3956<?> method_17716();
}
