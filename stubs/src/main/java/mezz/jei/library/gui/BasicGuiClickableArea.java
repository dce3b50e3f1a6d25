// Stand-in for JEI's basic clickable area (IGuiClickableArea.createBasic): the area and the recipe types it shows.
package mezz.jei.library.gui;

import java.util.List;

import mezz.jei.api.gui.handlers.IGuiClickableArea;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_2561;

public record BasicGuiClickableArea(int x, int y, int width, int height, List<RecipeType<?>> recipeTypes,
        List<class_2561> tooltipStrings) implements IGuiClickableArea {
    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
