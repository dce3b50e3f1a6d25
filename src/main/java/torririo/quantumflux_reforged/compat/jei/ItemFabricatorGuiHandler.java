/*
 * Tells JEI which parts of the fabricator screen open the fabricator recipe pages when clicked. It
 * returns two arrow-sized rectangles, both linked to FabricatorRecipeCategory's type.
 */
package torririo.quantumflux_reforged.compat.jei;

import java.util.Arrays;
import java.util.Collection;

import mezz.jei.api.gui.handlers.IGuiClickableArea;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.recipe.RecipeType;

import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorScreen;

/**
 * Makes the screen's two progress arrows clickable; clicking one opens the fabricator
 * recipe page.
 */
public class ItemFabricatorGuiHandler implements IGuiContainerHandler<ItemFabricatorScreen> {

    /** The progress arrow areas relative to the screen's origin. */
    private static final int PROGRESS_X_LEFT = 60;
    /**
     * The two arrows have the same y and size and differ only in x, 42 pixels apart; the left one
     * spans x 60 to 74 and y 43 to 77.
     */
    private static final int PROGRESS_X_RIGHT = 102;
    private static final int PROGRESS_Y = 43;
    private static final int PROGRESS_WIDTH = 14;
    private static final int PROGRESS_HEIGHT = 34;

    @Override
    public Collection<IGuiClickableArea> getGuiClickableAreas(ItemFabricatorScreen containerScreen, double mouseX, double mouseY) {
        // The mouse position is ignored, so every call returns the same two areas.
        return Arrays.asList(
                IGuiClickableArea.createBasic(PROGRESS_X_LEFT, PROGRESS_Y, PROGRESS_WIDTH,
                        PROGRESS_HEIGHT, new RecipeType[]{FabricatorRecipeCategory.TYPE}),
                IGuiClickableArea.createBasic(PROGRESS_X_RIGHT, PROGRESS_Y, PROGRESS_WIDTH,
                        PROGRESS_HEIGHT, new RecipeType[]{FabricatorRecipeCategory.TYPE}));
    }
}
