// Stand-in for JEI's mezz.jei.library.load.registration.RecipeCategoryRegistration: keeps the categories.
package mezz.jei.library.load.registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;

public final class RecipeCategoryRegistration implements IRecipeCategoryRegistration {
    private final IJeiHelpers jeiHelpers;
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();

    public RecipeCategoryRegistration(IJeiHelpers jeiHelpers) {
        this.jeiHelpers = jeiHelpers;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        // Zero categories pass here without error, whereas JEI checks that the array is not empty
        // and throws.
        for (IRecipeCategory<?> category : recipeCategories) {
            for (IRecipeCategory<?> existing : categories) {
                if (existing.getRecipeType().getUid().equals(category.getRecipeType().getUid())) {
                    throw new IllegalArgumentException("A RecipeCategory with uid \"" + category.getRecipeType().getUid() + "\" has already been registered.");
                }
            }
            categories.add(category);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() { return jeiHelpers; }

    public List<IRecipeCategory<?>> getCategories() { return Collections.unmodifiableList(categories); }
}
