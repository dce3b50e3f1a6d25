// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotsView (the mod only passes it along).
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
