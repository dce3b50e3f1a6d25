// Stand-in for Minecraft's net.minecraft.recipe.RecipeType (intermediary class_3956).
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    /** SMITHING */
    class_3956<class_8059> field_25388 = method_17726("smithing");

    /** register: a type named by its id, registered in the recipe type registry. */
    static <T extends class_1860<?>> class_3956<T> method_17726(String id) {
        return class_2378.method_10230(class_7923.field_41188, new class_2960(id), new class_3956<T>() {
            @Override
            public String toString() { return id; }
        });
    }
}
