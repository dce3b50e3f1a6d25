// Stand-in for JEI's mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter.
package mezz.jei.api.ingredients.subtypes;

@FunctionalInterface
public interface IIngredientSubtypeInterpreter<T> {
    String NONE = "";

    /** The subtype key of the ingredient (NONE when it has none). */
    String apply(T ingredient, UidContext context);
}
