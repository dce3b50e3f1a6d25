// Stand-in for JEI's mezz.jei.api.gui.handlers.IGuiClickableArea.
package mezz.jei.api.gui.handlers;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.gui.BasicGuiClickableArea;
import net.minecraft.class_2561;

public interface IGuiClickableArea {
    /** An area of the screen (relative to its origin) that shows the recipes of these types when clicked. */
    static IGuiClickableArea createBasic(int xPos, int yPos, int width, int height, RecipeType<?>... recipeTypes) {
        return new BasicGuiClickableArea(xPos, yPos, width, height, List.of(recipeTypes),
                List.of(class_2561.method_43471("jei.tooltip.show.recipes")));
    }
}
