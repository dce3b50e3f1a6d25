// Stand-in for JEI's mezz.jei.library.load.registration.RecipeRegistration: keeps the recipes per type and the info pages.
package mezz.jei.library.load.registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.class_2561;

public final class RecipeRegistration implements IRecipeRegistration {
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final List<IngredientInfo<?>> ingredientInfo = new ArrayList<>();

    public record IngredientInfo<T>(T ingredient, IIngredientType<T> type, List<class_2561> description) {}

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
        this.recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(recipes);
    }

    @Override
    public <T> void addIngredientInfo(T ingredient, IIngredientType<T> ingredientType, class_2561... descriptionComponents) {
        ingredientInfo.add(new IngredientInfo<>(ingredient, ingredientType, List.of(descriptionComponents)));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return Collections.unmodifiableList((List<T>) recipes.getOrDefault(recipeType, List.of()));
    }

    public List<IngredientInfo<?>> getIngredientInfo() { return Collections.unmodifiableList(ingredientInfo); }
}
