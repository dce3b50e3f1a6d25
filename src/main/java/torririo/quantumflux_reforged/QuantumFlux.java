package torririo.quantumflux_reforged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.creative.QuantumCreativeTabs;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.menu.QuantumMenus;
import torririo.quantumflux_reforged.network.QuantumNetworking;
import torririo.quantumflux_reforged.platform.Services;
import torririo.quantumflux_reforged.recipe.QuantumRecipes;

import net.minecraft.class_1761;

/** Common entry point of the mod: its id and logger, and the init every loader runs first. */
public final class QuantumFlux {
    public static final String MOD_ID = "quantumflux_reforged";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private QuantumFlux() {}

    /**
     * Loads the config, queues every registry entry for the platform's flush (loading each registry
     * class is what queues its entries) and registers the packets.
     */
    public static void init() {
        QFConfig.SPEC.load(Services.PLATFORM.configDir().resolve(MOD_ID + ".toml"));
        QuantumBlocks.BLOCKS.getEntries();
        QuantumItems.ITEMS.getEntries();
        QuantumMenus.MENUS.getEntries();
        QuantumRecipes.RECIPE_SERIALIZERS.getEntries();
        QuantumCreativeTabs.CREATIVE_TABS.getEntries();
        QuantumNetworking.register();
    }

    /** The creative tab's contents: every item of {@link QuantumItems#ITEMS}, in order. */
    public static void fillCreativeTab(class_1761.class_7704 output) {
        QuantumItems.ITEMS.getEntries().forEach(item -> output.method_45421(item.get()));
    }
}
