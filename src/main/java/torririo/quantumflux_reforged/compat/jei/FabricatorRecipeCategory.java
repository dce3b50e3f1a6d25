/*
 * Describes the JEI recipe page for the Item Fabricator. JEI builds it with a GUI helper, reads
 * its type, title, background and icon, and calls setRecipe for each FabricatingRecipe to lay out
 * two input slots and one output slot. The background is a crop of the fabricator's own GUI
 * texture, so every slot offset is measured from the corner of that crop. Each input slot cycles
 * through every item its ingredient accepts, shown at the count the recipe requires.
 */
package torririo.quantumflux_reforged.compat.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.recipe.FabricatingRecipe;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * JEI page for the Item Fabricator: two inputs and the fabricated output.
 */
public class FabricatorRecipeCategory implements IRecipeCategory<FabricatingRecipe> {

    /**
     * ItemFabricatorGuiHandler also uses this type, so its clickable arrows open these pages.
     */
    public static final RecipeType<FabricatingRecipe> TYPE = RecipeType.create(
            "quantumflux_reforged", "item_fabricator", FabricatingRecipe.class);

    private static final class_2960 TEXTURE = new class_2960("quantumflux_reforged",
            "textures/gui/item_fabricator.png");

    /** The region of the fabricator GUI texture used as the background. */
    private static final int CROP_X = 53;
    private static final int CROP_Y = 23;
    /**
     * A texture pixel at (53 + x, 23 + y) lands at (x, y) on the page, so the slot positions below
     * are in cropped coordinates.
     */
    private static final int WIDTH = 70;
    private static final int HEIGHT = 48;

    /** Slot positions within the cropped background. */
    private static final int INPUT_1_X = 1;
    private static final int INPUT_1_Y = 1;
    /**
     * The second input sits 52 pixels right of the first, and the output is 30 pixels lower at x
     * 27, midway between them.
     */
    private static final int INPUT_2_X = 53;
    private static final int INPUT_2_Y = 1;
    private static final int OUTPUT_X = 27;
    private static final int OUTPUT_Y = 31;

    private final IDrawable background;
    private final IDrawable icon;

    public FabricatorRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(TEXTURE, CROP_X, CROP_Y, WIDTH, HEIGHT);
        // The icon and the title both come from the fabricator block entry, so the page matches
        // the block players see.
        this.icon = guiHelper.createDrawableItemStack(new class_1799(QuantumBlocks.ITEM_FABRICATOR.getItem()));
    }

    @Override
    public RecipeType<FabricatingRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public class_2561 getTitle() {
        // Looks up the block's translation key, so the title follows the block's localised name.
        return class_2561.method_43471(QuantumBlocks.ITEM_FABRICATOR.getBlock().method_9539());
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(
            IRecipeLayoutBuilder builder,
            FabricatingRecipe recipe,
            IFocusGroup focuses
    ) {
        builder.addSlot(RecipeIngredientRole.INPUT, INPUT_1_X, INPUT_1_Y)
                .addItemStacks(sizedStacks(recipe.getFirst()));
        builder.addSlot(RecipeIngredientRole.INPUT, INPUT_2_X, INPUT_2_Y)
                .addItemStacks(sizedStacks(recipe.getSecond()));
        builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X, OUTPUT_Y)
                .addItemStack(recipe.getResult());
    }

    /** Ingredient alternatives expanded with the required count per stack. */
    private static List<class_1799> sizedStacks(FabricatingRecipe.SizedIngredient sized) {
        List<class_1799> stacks = new ArrayList<>();
        // Each accepted stack is copied before its count is set, which leaves the ingredient's own
        // stacks untouched; an ingredient accepting two items with count 4 gives two stacks of 4.
        for (class_1799 stack : sized.ingredient().method_8105()) {
            class_1799 copy = stack.method_7972();
            copy.method_7939(sized.count());
            stacks.add(copy);
        }
        return stacks;
    }
}
