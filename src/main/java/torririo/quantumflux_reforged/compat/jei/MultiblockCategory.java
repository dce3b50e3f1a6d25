/*
 * Describes one JEI page per Flux Core tier. setRecipe lists how many of each block the tier needs
 * and shows the finished core as a catalyst. draw prints the tier and its capacity, then renders
 * the structure block by block. Both walk the same nested cube shells around the core and ask
 * FluxCoreStructure which block each cell takes, so the list and the picture agree.
 */
package torririo.quantumflux_reforged.compat.jei;

import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.FluxCoreTiers;
import torririo.quantumflux_reforged.energy.flux.FluxText;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreStructure;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_776;
import net.minecraft.class_7833;

/**
 * JEI page for the Flux Core multiblock: the block counts for one tier and a rotating,
 * cut-away render of the assembled structure.
 */
public class MultiblockCategory implements IRecipeCategory<MultiblockCategory.FluxCoreRecipe> {

    /** One page per Flux Core tier. */
    public record FluxCoreRecipe(int tier) {}

    public static final RecipeType<FluxCoreRecipe> TYPE = RecipeType.create(
            "quantumflux_reforged", "multiblock", FluxCoreRecipe.class);

    private static final int WIDTH = 170;
    private static final int HEIGHT = 140;

    private final IDrawable background;
    private final IDrawable icon;

    public MultiblockCategory(IGuiHelper guiHelper) {
        // Blank background: everything on the page is either a slot or drawn in draw.
        this.background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = guiHelper.createDrawableItemStack(new class_1799(QuantumBlocks.FLUX_CORE.getItem()));
    }

    @Override
    public RecipeType<FluxCoreRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471("jei.quantumflux_reforged.multiblock");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    /** Block counts for the core and all shells at one tier (inner first). */
    private static Map<class_2248, Integer> counts(int tier) {
        // LinkedHashMap keeps insertion order, so the slots show the core first, then blocks in
        // the order the shells first use them.
        Map<class_2248, Integer> counts = new LinkedHashMap<>();
        counts.put(QuantumBlocks.FLUX_CORE.getBlock(), 1);
        for (int layer = 1; layer <= tier; layer++) {
            for (int dx = -layer; dx <= layer; dx++) {
                for (int dy = -layer; dy <= layer; dy++) {
                    for (int dz = -layer; dz <= layer; dz++) {
                        // A shell holds the cells whose largest offset equals the layer, which is
                        // (2L+1)³ − (2L−1)³ cells. Layer 1 has 26 and layer 2 has 98, so tier 2
                        // needs 1 + 26 + 98 = 125 blocks.
                        if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) == layer) {
                            // Adds 1 to an existing count or starts a new one at 1, so a block
                            // used in several shells becomes one summed entry.
                            counts.merge(blockAt(layer, dx, dy, dz), 1, Integer::sum);
                        }
                    }
                }
            }
        }
        return counts;
    }

    /** The mandated block for one shell cell. */
    private static class_2248 blockAt(int layer, int dx, int dy, int dz) {
        // A corner has all three offsets at the shell's edge; each shell has eight, for example
        // (±1, ±1, ±1) for layer 1.
        boolean corner = Math.abs(dx) == layer && Math.abs(dy) == layer && Math.abs(dz) == layer;
        return FluxCoreStructure.expected(layer, corner);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FluxCoreRecipe recipe, IFocusGroup focuses) {
        int x = 4;
        for (Map.Entry<class_2248, Integer> entry : counts(recipe.tier()).entrySet()) {
            builder.addSlot(RecipeIngredientRole.INPUT, x, 120)
                    .addItemStack(new class_1799(entry.getKey().method_8389(), entry.getValue()));
            // Slots run along y 120 from x 4, 20 pixels apart, one for each distinct block.
            x += 20;
        }
        // The finished machine for this tier: a catalyst in the corner.
        builder.addSlot(RecipeIngredientRole.CATALYST, WIDTH - 20, 4)
                .addItemStack(new class_1799(QuantumBlocks.FLUX_CORE.getItem()));
    }

    @Override
    public void draw(FluxCoreRecipe recipe, IRecipeSlotsView slots, class_332 graphics, double mouseX, double mouseY) {
        class_310 minecraft = class_310.method_1551();
        int tier = recipe.tier();
        // The header at y 4 and the capacity line at y 14 share the 4-pixel left margin used by
        // the slots.
        graphics.method_51439(minecraft.field_1772,
                class_2561.method_43469("jei.quantumflux_reforged.multiblock.flux_core", tier),
                4, 4, 0xFF404040, false);
        graphics.method_51439(minecraft.field_1772,
                class_2561.method_43469("jei.quantumflux_reforged.multiblock.capacity",
                        FluxText.compact(FluxCoreTiers.capacity(tier))),
                4, 14, 0xFF707070, false);

        // The assembled structure, rotating over time and scaled to fit the tier.
        float time = (minecraft.field_1687 != null ? minecraft.field_1687.method_8510() : 0L) + minecraft.method_1488();
        // The outer shell is 2·tier+1 blocks wide, and dividing by 2·tier+3 leaves about a block
        // of margin on each side; tier 1 gives 15.6 pixels per block, tier 2 about 11.1.
        float scale = 78f / (2 * tier + 3);

        class_4587 pose = graphics.method_51448();
        pose.method_22903();
        pose.method_22904(85.0, 66.0, 150.0);
        // Negative y scale flips the vertical axis, because GUI y grows downward while block y
        // grows upward.
        pose.method_22905(scale, -scale, scale);
        pose.method_22907(class_7833.field_40714.rotationDegrees(-25f));
        // Turns 1.2 degrees per tick of world time plus partial tick, from a 35-degree start; with
        // no world loaded, time is only the partial tick, so the model barely moves.
        pose.method_22907(class_7833.field_40716.rotationDegrees(35f + time * 1.2f));
        // Shifts by half a block so that the core block, which spans 0 to 1, is centred on the
        // rotation point.
        pose.method_22904(-0.5, -0.5, -0.5);

        class_308.method_24211();
        class_776 dispatcher = minecraft.method_1541();
        class_4597.class_4598 buffers = graphics.method_51450();
        // Layer 0 is the core itself; each outer layer reuses the same shell test as counts.
        for (int layer = 0; layer <= tier; layer++) {
            for (int dx = -layer; dx <= layer; dx++) {
                for (int dy = -layer; dy <= layer; dy++) {
                    for (int dz = -layer; dz <= layer; dz++) {
                        if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != layer) {
                            continue;
                        }
                        // Removes one eighth of every shell, including the edges and faces that
                        // bound that octant, so the inner shells and core show through; the core
                        // is never skipped.
                        if (layer > 0 && dx >= 0 && dy >= 0 && dz >= 0) {
                            continue; // the all-positive octant of each shell is cut away
                        }
                        class_2248 block = layer == 0 ? QuantumBlocks.FLUX_CORE.getBlock() : blockAt(layer, dx, dy, dz);
                        pose.method_22903();
                        pose.method_46416(dx, dy, dz);
                        dispatcher.method_3353(block.method_9564(), pose, buffers,
                                15728880, class_4608.field_21444);
                        pose.method_22909();
                    }
                }
            }
        }
        graphics.method_51452();
        class_308.method_24211();
        // Matches the push made before the structure transforms; each block's own push is popped
        // inside the loop, so the pose stack is balanced on return.
        pose.method_22909();
    }
}
