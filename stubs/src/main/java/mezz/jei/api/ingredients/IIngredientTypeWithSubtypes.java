// Stand-in for JEI's mezz.jei.api.ingredients.IIngredientTypeWithSubtypes.
package mezz.jei.api.ingredients;

public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {
    B getBase(I ingredient);
}
