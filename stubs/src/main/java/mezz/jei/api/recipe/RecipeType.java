// Stand-in for JEI's mezz.jei.api.recipe.RecipeType.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

public final class RecipeType<T> {
    private final class_2960 uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(class_2960 uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(new class_2960(nameSpace, path), recipeClass);
    }

    public class_2960 getUid() { return uid; }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecipeType<?> other && other.uid.equals(uid) && other.recipeClass == recipeClass;
    }

    @Override
    public int hashCode() { return 31 * uid.hashCode() + recipeClass.hashCode(); }

    @Override
    public String toString() { return "RecipeType[uid=" + uid + ", recipeClass=" + recipeClass.getName() + "]"; }
}
