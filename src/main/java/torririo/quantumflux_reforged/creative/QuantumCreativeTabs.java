/*
 * Registers the mod's creative inventory tab through the platform registry wrapper. The tab is
 * built inside a supplier, so the amplification crystal used as its icon is only looked up when
 * the tab is constructed.
 */
package torririo.quantumflux_reforged.creative;

import torririo.quantumflux_reforged.QuantumFlux;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.platform.ModRegistry;
import torririo.quantumflux_reforged.platform.RegistrySupplier;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1761;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

public class QuantumCreativeTabs {
    public static final ModRegistry<class_1761> CREATIVE_TABS = ModRegistry.create(class_7924.field_44688);

    /**
     * The tab's title comes from the itemGroup translation key and its icon is the crystal's
     * default stack. Its entries come from QuantumFlux.fillCreativeTab, and the display parameters
     * are ignored.
     */
    public static final RegistrySupplier<class_1761> QF_TAB = CREATIVE_TABS.register(
            "quantumflux_reforged",
            () -> Services.PLATFORM.createCreativeTabBuilder()
                    .method_47321(class_2561.method_43471("itemGroup.quantumflux_reforged"))
                    .method_47320(() -> QuantumItems.AMPLIFICATION_CRYSTAL.get().method_7854())
                    .method_47317((parameters, output) -> QuantumFlux.fillCreativeTab(output))
                    .method_47324());
}
