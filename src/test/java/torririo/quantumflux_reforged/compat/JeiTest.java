/*
 * Runs the mod's JEI integration on a started test host and compares printed results with fixed
 * strings: the registered categories, the fabricating recipes and their slot layout, the flux core
 * multiblock pages for each tier, catalysts, ingredient info, the fabricator background, subtype
 * keys and the clickable areas on the fabricator screen. Each section takes a registry from the
 * host, feeds a recipe into a fresh layout or graphics object and reads back what was recorded.
 * Category order is relied on: index 0 is the fabricator and index 1 the multiblock, so a change
 * in registration order breaks the later casts and lookups.
 */
package torririo.quantumflux_reforged.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import host.HostExample;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.library.gui.recipes.layout.builder.RecipeLayoutBuilder;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_332;
import net.minecraft.class_4597;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.compat.jei.FabricatorRecipeCategory;
import torririo.quantumflux_reforged.compat.jei.MultiblockCategory;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorScreen;
import torririo.quantumflux_reforged.recipe.FabricatingRecipe;
import torririo.quantumflux_reforged.recipe.QuantumRecipes;

class JeiTest {

    @Test
    @SuppressWarnings("unchecked")
    void jei() {
        HostExample host = TestHost.start();
        assertEquals("[quantumflux_reforged:item_fabricator, quantumflux_reforged:multiblock]",
                host.jeiCategories.getCategories().stream().map(c -> c.getRecipeType().getUid()).toList().toString());

        List<FabricatingRecipe> recipes = host.jeiRecipes.getRecipes(FabricatorRecipeCategory.TYPE);
        // JEI must list exactly the recipe manager's fabricating recipes, in the same order.
        assertEquals(host.server.method_3772().method_30027(QuantumRecipes.FABRICATING.get()), recipes);
        FabricatingRecipe blankCircuit = recipes.stream()
                .filter(r -> r.method_8114().method_12832().equals("blank_circuit")).findFirst().orElseThrow();
        // A fresh builder collects the slots the category declares, so their roles, positions and
        // stacks can be read back.
        RecipeLayoutBuilder fabricator = new RecipeLayoutBuilder();
        new FabricatorRecipeCategory(host.jeiCategories.getJeiHelpers().getGuiHelper()).setRecipe(fabricator, blankCircuit, null);
        String slots = fabricator.getSlots().stream()
                .map(s -> s.getRole() + "@" + s.getX() + "," + s.getY() + s.getStacks()).toList().toString();
        System.out.println(recipes.size() + " fabricating recipes; blank_circuit slots " + slots);
        assertEquals("[INPUT@1,1[1 quantumflux_reforged:silica], INPUT@53,1[4 quantumflux_reforged:titanium_nugget],"
                + " OUTPUT@27,31[2 quantumflux_reforged:blank_circuit]]", slots);

        List<MultiblockCategory.FluxCoreRecipe> cores = host.jeiRecipes.getRecipes(MultiblockCategory.TYPE);
        // The cast depends on the multiblock being the second category, as asserted at the top.
        MultiblockCategory multiblock = (MultiblockCategory) host.jeiCategories.getCategories().get(1);
        List<class_1799> tier5 = null;
        for (MultiblockCategory.FluxCoreRecipe core : cores) {
            RecipeLayoutBuilder layout = new RecipeLayoutBuilder();
            multiblock.setRecipe(layout, core, null);
            List<class_1799> blocks = layout.getSlots().stream().map(s -> s.getStacks().get(0)).toList();
            // A tier t core is a cube with side 2t + 1.
            int side = 2 * core.tier() + 1;
            // The counts sum to the cube's volume plus one more flux core. For tier 5, side 11
            // gives 1331 + 1 = 1332, and 1 + 34 + 308 + 394 + 594 + 1 = 1332.
            assertEquals(side * side * side + 1, blocks.stream().mapToInt(class_1799::method_7947).sum());
            class_332 graphics = new class_332(host.client, new class_4597.class_4598());
            multiblock.draw(core, layout, graphics, 0, 0);
            // Only the last layout is kept, and the assertion below reads it as tier 5, so it
            // depends on the recipes coming in ascending tier order.
            tier5 = blocks;
            System.out.println("tier " + core.tier() + ": " + blocks + " " + graphics.texts());
        }
        assertEquals(5, cores.size());
        assertEquals("[1 quantumflux_reforged:flux_core, 34 quantumflux_reforged:steel_block, 308 quantumflux_reforged:titanium_block,"
                + " 394 quantumflux_reforged:mangalloy_block, 594 quantumflux_reforged:glowing_mangalloy_block,"
                + " 1 quantumflux_reforged:flux_core]", tier5.toString());

        assertEquals("{" + FabricatorRecipeCategory.TYPE + "=[1 quantumflux_reforged:item_fabricator], "
                + MultiblockCategory.TYPE + "=[1 quantumflux_reforged:flux_core]}", host.jeiCatalysts.getCatalysts().toString());
        List<String> info = host.jeiRecipes.getIngredientInfo().stream()
                .map(i -> i.ingredient() + " " + i.description().stream().map(t -> t.method_10851()).toList()).toList();
        info.forEach(System.out::println);
        // Exactly 15 items carry ingredient info, so adding or removing one breaks this count.
        assertEquals(15, info.size());
        // The storehouse entry must hold three sentences, in order: placement with a carried flux
        // link, what it keeps, and its flux networks.
        assertTrue(info.stream().anyMatch(i -> i.matches("1 quantumflux_reforged:storehouse \\[Placed while you carry a flux link.*"
                + "\\., The storehouse keeps .*\\., Flux networks: .*\\.]")), info.toString());

        class_332 background = new class_332(host.client, new class_4597.class_4598());
        host.jeiCategories.getCategories().get(0).getBackground().draw(background, 0, 0);
        // The category background is the 70 by 48 region at u=53, v=23 of the fabricator GUI
        // texture.
        assertEquals("[DrawnTexture[texture=quantumflux_reforged:textures/gui/item_fabricator.png, x=0, y=0, u=53, v=23,"
                + " width=70, height=48, missing=false]]", background.drawn.toString());

        var subtypes = host.jeiSubtypes.getInterpreters();
        // Maps a stack to the subtype string JEI uses for ingredient identity, by way of the
        // interpreter registered for its item.
        Function<class_1799, String> key = stack -> subtypes.get(stack.method_7909()).apply(stack, UidContext.Ingredient);
        class_1799 machine = new class_1799(QuantumBlocks.ZERO_POINT_EXTRACTOR.getItem());
        class_1799 magnet = new class_1799(QuantumItems.MAGNET.get());
        String before = key.apply(machine) + " " + key.apply(magnet);
        // A Tier of 3 under BlockEntityTag moves the machine's key from BASIC to ELITE, and
        // GearTiers.set moves the magnet's from 1 to 4, as the assertion shows.
        class_2487 tier = new class_2487();
        tier.method_10569("Tier", 3);
        machine.method_7959("BlockEntityTag", tier);
        GearTiers.set(magnet, 4);
        System.out.println("subtypes: " + before + " -> " + key.apply(machine) + " " + key.apply(magnet));
        assertEquals("BASIC 1[] -> ELITE 4[]", before + " -> " + key.apply(machine) + " " + key.apply(magnet));

        class_2338 ground = new class_2338(0, 64, 0);
        // The fabricator is placed on the top face of a machine block set at y 64.
        host.server.method_30002().method_8652(ground, QuantumBlocks.MACHINE_BLOCK.getBlock().method_9564(), 3);
        class_2338 pos = FluxFixtures.place(host, QuantumBlocks.ITEM_FABRICATOR.getItem(), ground, class_2350.field_11036);
        // The main hand is emptied before the use, so the use acts on the fabricator block and
        // opens its screen.
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        host.use(class_1268.field_5808, pos, class_2350.field_11036);
        ItemFabricatorScreen screen = (ItemFabricatorScreen) host.client.field_1755;
        var handler = (IGuiContainerHandler<ItemFabricatorScreen>) host.jeiGuiHandlers.getContainerHandlers().get(ItemFabricatorScreen.class);
        String areas = handler.getGuiClickableAreas(screen, 0, 0).toString();
        System.out.println("clickable areas: " + areas);
        // Two areas of 14 by 34 at y 43, one at x 60 and one at x 102, both lead to the
        // fabricating recipe type.
        assertEquals(2, handler.getGuiClickableAreas(screen, 0, 0).size());
        assertTrue(areas.startsWith("[BasicGuiClickableArea[x=60, y=43, width=14, height=34, recipeTypes=[" + FabricatorRecipeCategory.TYPE));
        assertTrue(areas.contains("BasicGuiClickableArea[x=102, y=43, width=14, height=34, recipeTypes=[" + FabricatorRecipeCategory.TYPE));
    }
}
