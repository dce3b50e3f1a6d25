/*
 * Builds the mod's menu types through one registry bound to the game's menu registry key. Each
 * public field registers a path with a supplier that asks the platform service for an extended
 * menu type wrapping a menu constructor reference. Callers keep the returned RegistrySupplier, and
 * passing a supplier rather than a built value leaves the moment of construction to ModRegistry.
 */
package torririo.quantumflux_reforged.menu;

import torririo.quantumflux_reforged.item.staff.ModuleBagMenu;
import torririo.quantumflux_reforged.machine.cluster.QuibitClusterMenu;
import torririo.quantumflux_reforged.machine.entropyaccelerator.EntropyAcceleratorMenu;
import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorMenu;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreMenu;
import torririo.quantumflux_reforged.machine.receiver.WirelessReceiverMenu;
import torririo.quantumflux_reforged.machine.storehouse.StorehouseMenu;
import torririo.quantumflux_reforged.machine.transmitter.WirelessTransmitterMenu;
import torririo.quantumflux_reforged.platform.ModRegistry;
import torririo.quantumflux_reforged.platform.RegistrySupplier;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_3917;
import net.minecraft.class_7924;

/** All menu types, registered once via {@link ModRegistry} and re-exposed as stable
 *  {@link RegistrySupplier} references. */
public class QuantumMenus {

    /**
     * This field must stay above every register call. Static fields initialize in textual order,
     * so a field placed before MENUS would call register on null and fail class initialization.
     */
    public static final ModRegistry<class_3917<?>> MENUS =
            ModRegistry.create(class_7924.field_41207);

    // All of these are created as the platform's "extended" menu types.
    public static final RegistrySupplier<class_3917<EntropyAcceleratorMenu>> ENTROPY_ACCELERATOR =
            MENUS.register("entropy_accelerator", () -> Services.PLATFORM.createExtendedMenuType(EntropyAcceleratorMenu::new));

    /**
     * Each path is the entry's name within this registry, so two fields sharing one path would
     * collide. The generic type must also match the menu the constructor reference builds.
     */
    public static final RegistrySupplier<class_3917<QuibitClusterMenu>> QUIBIT_CLUSTER =
            MENUS.register("quibit_cluster", () -> Services.PLATFORM.createExtendedMenuType(QuibitClusterMenu::new));

    public static final RegistrySupplier<class_3917<StorehouseMenu>> STOREHOUSE =
            MENUS.register("storehouse", () -> Services.PLATFORM.createExtendedMenuType(StorehouseMenu::new));

    public static final RegistrySupplier<class_3917<ItemFabricatorMenu>> ITEM_FABRICATOR =
            MENUS.register("item_fabricator", () -> Services.PLATFORM.createExtendedMenuType(ItemFabricatorMenu::new));

    public static final RegistrySupplier<class_3917<WirelessTransmitterMenu>> WIRELESS_TRANSMITTER =
            MENUS.register("wireless_transmitter", () -> Services.PLATFORM.createExtendedMenuType(WirelessTransmitterMenu::new));

    public static final RegistrySupplier<class_3917<ModuleBagMenu>> MODULE_BAG =
            MENUS.register("module_bag", () -> Services.PLATFORM.createExtendedMenuType(ModuleBagMenu::new));

    public static final RegistrySupplier<class_3917<FluxCoreMenu>> FLUX_CORE =
            MENUS.register("flux_core", () -> Services.PLATFORM.createExtendedMenuType(FluxCoreMenu::new));

    /**
     * A new menu follows the same pattern: a field here, a unique path, and a constructor
     * reference the platform's extended factory accepts.
     */
    public static final RegistrySupplier<class_3917<WirelessReceiverMenu>> WIRELESS_RECEIVER =
            MENUS.register("wireless_receiver", () -> Services.PLATFORM.createExtendedMenuType(WirelessReceiverMenu::new));
}
