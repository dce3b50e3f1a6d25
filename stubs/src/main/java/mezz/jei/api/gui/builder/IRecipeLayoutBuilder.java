// Stand-in for JEI's mezz.jei.api.gui.builder.IRecipeLayoutBuilder.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    /** A slot at x, y relative to the recipe's origin. */
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
