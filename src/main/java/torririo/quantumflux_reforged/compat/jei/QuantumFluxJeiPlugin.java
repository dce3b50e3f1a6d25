/*
 * Registers the mod's content with JEI, which calls each override here. Two categories are added:
 * one for Item Fabricator recipes and one for the flux core multiblock. Their TYPE constants link
 * them to the recipes and catalysts added in later calls. Fabricating recipes come from the loaded
 * world, and the multiblock gets one entry per core tier. Info pages, subtype interpreters and a
 * screen handler for the fabricator complete the setup.
 */
package torririo.quantumflux_reforged.compat.jei;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.FluxCoreTiers;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.armor.ArmorModules;
import torririo.quantumflux_reforged.machine.MachineBlockItem;
import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorScreen;
import torririo.quantumflux_reforged.recipe.FabricatingRecipe;
import torririo.quantumflux_reforged.recipe.QuantumRecipes;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * JEI integration: a recipe category for the Item Fabricator, a multiblock
 * build guide, and info pages for the mod's non-recipe mechanics.
 */
@JeiPlugin
public class QuantumFluxJeiPlugin implements IModPlugin {

    /**
     * Built once and handed back to JEI each time getPluginUid is called.
     */
    private static final class_2960 UID =
            new class_2960("quantumflux_reforged", "jei_plugin");

    @Override
    public class_2960 getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Both categories are given the same GUI helper from JEI, and each keeps its own TYPE,
        // which the other registration methods use to reach it.
        registration.addRecipeCategories(
                new FabricatorRecipeCategory(registration.getJeiHelpers().getGuiHelper()),
                new MultiblockCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Machine block items are told apart by their tier.
        for (var entry : QuantumItems.ITEMS.getEntries()) {
            // The checks run in order, so an item that is both a MachineBlockItem and an
            // UpgradeableItem gets only the tier interpreter. Items of neither kind get no
            // interpreter, so their stacks show as a single JEI entry.
            if (entry.get() instanceof MachineBlockItem) {
                // The key is only the tier's enum name, so two stacks of one machine count as
                // different entries only when their tiers differ.
                registration.registerSubtypeInterpreter(entry.get(), (stack, context) ->
                        MachineBlockItem.getTier(stack).name());
            } else if (entry.get() instanceof UpgradeableItem) {
                // Upgradeable gear is told apart by tier and installed modules.
                registration.registerSubtypeInterpreter(entry.get(), (stack, context) -> gearKey(stack));
            }
        }
    }

    /**
     * Joins the gear tier with the string form of ArmorModules.list. Two stacks share a key, and
     * so collapse into one JEI entry, only when both parts match.
     */
    private static String gearKey(class_1799 stack) {
        return GearTiers.get(stack) + ArmorModules.list(stack).toString();
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The list is empty when no world is loaded, so the category then has no recipes.
        registration.addRecipes(FabricatorRecipeCategory.TYPE, fabricatingRecipes());

        List<MultiblockCategory.FluxCoreRecipe> cores = new ArrayList<>();
        // Tiers run from 1 up to MAX_TIER inclusive. A MAX_TIER of 3 gives entries for tiers 1, 2
        // and 3, and a MAX_TIER below 1 gives none.
        for (int tier = 1; tier <= FluxCoreTiers.MAX_TIER; tier++) {
            cores.add(new MultiblockCategory.FluxCoreRecipe(tier));
        }
        registration.addRecipes(MultiblockCategory.TYPE, cores);

        // The pedestal page ends with the same channel overview text that channelPage puts last on
        // every channel page.
        registration.addIngredientInfo(new class_1799(QuantumBlocks.PEDESTAL.getItem()),
                VanillaTypes.ITEM_STACK,
                class_2561.method_43471("jei.quantumflux_reforged.info.pedestal"),
                class_2561.method_43471("jei.quantumflux_reforged.channels.overview"));
        registration.addIngredientInfo(new class_1799(QuantumItems.QUANTUM_STAFF.get()),
                VanillaTypes.ITEM_STACK,
                class_2561.method_43471("jei.quantumflux_reforged.info.staff"));
        registerChannelInfo(registration);
    }

    /** Teaches the channel model on the items that carry it — each page
     *  ends with the overview, so every entry point leads to the big
     *  picture. */
    private static void registerChannelInfo(IRecipeRegistration registration) {
        // Built once and shared by every page below.
        class_2561 overview = class_2561.method_43471("jei.quantumflux_reforged.channels.overview");
        channelPage(registration, new class_1799(QuantumItems.FLUX_LINK.get()), "link", overview);
        channelPage(registration, new class_1799(QuantumBlocks.FLUX_CORE.getItem()), "core", overview);
        channelPage(registration, new class_1799(QuantumBlocks.WIRELESS_TRANSMITTER.getItem()), "device", overview);
        channelPage(registration, new class_1799(QuantumBlocks.WIRELESS_RECEIVER.getItem()), "device", overview);
        // Gets the shared device text plus one extra storehouse line, which channelPage places
        // between the device text and the overview.
        channelPage(registration, new class_1799(QuantumBlocks.STOREHOUSE.getItem()), "device", overview,
                class_2561.method_43471("jei.quantumflux_reforged.channels.storehouse"));
        for (var layer : List.of(QuantumBlocks.STEEL_BLOCK, QuantumBlocks.TITANIUM_BLOCK,
                QuantumBlocks.MANGALLOY_BLOCK, QuantumBlocks.GLOWING_MANGALLOY_BLOCK)) {
            // All four layer blocks get the identical layer page.
            channelPage(registration, new class_1799(layer.getItem()), "layer", overview);
        }
        for (var suit : List.of(QuantumItems.BATTLESUIT_HELMET, QuantumItems.BATTLESUIT_CHESTPLATE,
                QuantumItems.BATTLESUIT_LEGGINGS, QuantumItems.BATTLESUIT_BOOTS)) {
            channelPage(registration, new class_1799(suit.get()), "suit", overview);
        }
    }

    private static void channelPage(IRecipeRegistration registration, class_1799 stack, String key,
            class_2561 overview, class_2561... more) {
        // Lines run in this order: the text for the key, then any extra lines in the order given,
        // then the overview. With no extras a page has two lines.
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43471("jei.quantumflux_reforged.channels." + key));
        lines.addAll(List.of(more));
        lines.add(overview);
        // Passing a zero-length array lets toArray allocate an array of the right size.
        registration.addIngredientInfo(stack, VanillaTypes.ITEM_STACK, lines.toArray(new class_2561[0]));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The fabricator block marks the fabricating category and the flux core marks the
        // multiblock category, matching the TYPE each recipe list was added under.
        registration.addRecipeCatalyst(new class_1799(QuantumBlocks.ITEM_FABRICATOR.getItem()),
                FabricatorRecipeCategory.TYPE);
        registration.addRecipeCatalyst(new class_1799(QuantumBlocks.FLUX_CORE.getItem()),
                MultiblockCategory.TYPE);
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Only the ItemFabricatorScreen class is bound to this handler.
        registration.addGuiContainerHandler(ItemFabricatorScreen.class, new ItemFabricatorGuiHandler());
    }

    /** Returns an empty list when no world is loaded, so the category is
     *  simply left empty. */
    private static List<FabricatingRecipe> fabricatingRecipes() {
        // This field is null when no world is loaded, which the check below catches.
        class_1937 level = class_310.method_1551().field_1687;
        if (level == null) {
            return Collections.emptyList();
        }
        // Asks the world for every recipe of the FABRICATING type.
        return level.method_8433().method_30027(QuantumRecipes.FABRICATING.get());
    }
}
