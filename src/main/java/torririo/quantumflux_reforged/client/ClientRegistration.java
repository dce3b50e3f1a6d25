/*
 * Runs the client-only setup: it binds each menu type to its screen, attaches model property
 * functions to the mod's items, and supplies the tint functions together with the blocks and items
 * they colour. registerItemProperties walks every registered item once and checks it against three
 * item types separately, so an item matching several types receives every matching property.
 * tintedBlocks pairs with blockTint and tintedItems with itemTint. Both tint functions return
 * white (0xFFFFFF) for any tint layer they do not colour, which leaves that layer's texture colour
 * unchanged.
 */
package torririo.quantumflux_reforged.client;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.NetworkAttune;
import torririo.quantumflux_reforged.energy.flux.NetworkColors;
import torririo.quantumflux_reforged.energy.flux.PersonalTints;
import torririo.quantumflux_reforged.item.BattlesuitArmorItem;
import torririo.quantumflux_reforged.item.FluxLinkItem;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.ToggleableItem;
import torririo.quantumflux_reforged.item.staff.ModuleBagScreen;
import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.item.staff.StaffModule;
import torririo.quantumflux_reforged.machine.MachineBlockItem;
import torririo.quantumflux_reforged.machine.cluster.QuibitClusterScreen;
import torririo.quantumflux_reforged.machine.entropyaccelerator.EntropyAcceleratorScreen;
import torririo.quantumflux_reforged.machine.fabricator.ItemFabricatorScreen;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreScreen;
import torririo.quantumflux_reforged.machine.receiver.WirelessReceiverScreen;
import torririo.quantumflux_reforged.machine.storehouse.StorehouseScreen;
import torririo.quantumflux_reforged.machine.transmitter.WirelessTransmitterScreen;
import torririo.quantumflux_reforged.menu.QuantumMenus;
import torririo.quantumflux_reforged.platform.RegistrySupplier;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5272;

/** Client-side registrations: menu screens, item properties and colour tints. */
public final class ClientRegistration {

    private ClientRegistration() {}

    /**
     * Each call links one QuantumMenus entry, resolved through its supplier when this runs, to the
     * constructor of the screen that displays it.
     */
    public static void registerScreens() {
        class_3929.method_17542(QuantumMenus.ENTROPY_ACCELERATOR.get(), EntropyAcceleratorScreen::new);
        class_3929.method_17542(QuantumMenus.QUIBIT_CLUSTER.get(), QuibitClusterScreen::new);
        class_3929.method_17542(QuantumMenus.STOREHOUSE.get(), StorehouseScreen::new);
        class_3929.method_17542(QuantumMenus.ITEM_FABRICATOR.get(), ItemFabricatorScreen::new);
        class_3929.method_17542(QuantumMenus.WIRELESS_TRANSMITTER.get(), WirelessTransmitterScreen::new);
        class_3929.method_17542(QuantumMenus.WIRELESS_RECEIVER.get(), WirelessReceiverScreen::new);
        class_3929.method_17542(QuantumMenus.MODULE_BAG.get(), ModuleBagScreen::new);
        class_3929.method_17542(QuantumMenus.FLUX_CORE.get(), FluxCoreScreen::new);
    }

    /**
     * Registers the item model properties: machine tier, staff module and tier, and the active
     * state of toggleable items. Values are divided by 10 for the model predicates.
     */
    public static void registerItemProperties() {
        // The three type checks below are independent ifs, not else-ifs, so a staff that is also a
        // ToggleableItem gets the module, tier and active properties together.
        for (RegistrySupplier<? extends class_1792> entry
                : QuantumItems.ITEMS.getEntries()) {
            class_1792 item = entry.get();
            if (item instanceof MachineBlockItem) {
                // The tier's level is scaled down by ten, so a level of 3 reads as 0.3 in the
                // model.
                class_5272.method_27879(item, MachineBlockItem.TIER_PROPERTY,
                        (stack, level, entity, seed) ->
                                MachineBlockItem.getTier(stack).level() / 10.0F);
            }
            // the selected staff module, 0 when none is selected
            if (item instanceof QuantumStaffItem) {
                class_5272.method_27879(item,
                        new class_2960("quantumflux_reforged", "module"),
                        (stack, level, entity, seed) -> {
                            // The ordinal is shifted by one so that 0 stays reserved for no
                            // selection: ordinal 0 gives 0.1 and ordinal 2 gives 0.3.
                            StaffModule m = QuantumStaffItem.selected(stack);
                            return m == null ? 0.0F : (m.ordinal() + 1) / 10.0F;
                        });
                // the staff's gear tier
                class_5272.method_27879(item,
                        new class_2960("quantumflux_reforged", "tier"),
                        (stack, level, entity, seed) -> GearTiers.get(stack) / 10.0F);
            }
            // on/off state of toggleable items
            if (item instanceof ToggleableItem) {
                // This property is not divided by ten: active reads 1.0 and inactive reads 0.0.
                class_5272.method_27879(item, ToggleableItem.ACTIVE_PROPERTY,
                        (stack, level, entity, seed) -> ToggleableItem.isActive(stack) ? 1.0F : 0.0F);
            }
        }
    }

    /** The blocks coloured by blockTint. */
    public static class_2248[] tintedBlocks() {
        // A new array is built on every call from the blocks held by the QuantumBlocks entries.
        return new class_2248[] {
                QuantumBlocks.FLUX_CORE.getBlock(),
                QuantumBlocks.PEDESTAL.getBlock(),
                QuantumBlocks.WIRELESS_RECEIVER.getBlock(),
                QuantumBlocks.WIRELESS_TRANSMITTER.getBlock(),
                QuantumBlocks.STOREHOUSE.getBlock()
        };
    }

    /** The items coloured by itemTint. */
    public static class_1792[] tintedItems() {
        // These are the block items of the five tinted blocks, then the flux link and the four
        // battlesuit pieces; itemTint has a branch for each kind.
        return new class_1792[] {
                QuantumBlocks.FLUX_CORE.getItem(),
                QuantumBlocks.PEDESTAL.getItem(),
                QuantumBlocks.WIRELESS_RECEIVER.getItem(),
                QuantumBlocks.WIRELESS_TRANSMITTER.getItem(),
                QuantumBlocks.STOREHOUSE.getItem(),
                QuantumItems.FLUX_LINK.get(),
                QuantumItems.BATTLESUIT_HELMET.get(),
                QuantumItems.BATTLESUIT_CHESTPLATE.get(),
                QuantumItems.BATTLESUIT_LEGGINGS.get(),
                QuantumItems.BATTLESUIT_BOOTS.get()
        };
    }

    /**
     * Tint layer 0 takes the network colour at the position, falling back to the block's own
     * personal tint; other layers stay white.
     */
    public static int blockTint(class_2680 state, @Nullable class_1920 level, @Nullable class_2338 pos,
            int tintIndex) {
        // Only layer 0 is coloured; white multiplies the texture by one on every other layer.
        if (tintIndex != 0) return 0xFFFFFF;
        // The block type's personal tint is the fallback, and level and pos are passed on as
        // given, even when null.
        return NetworkColors.tint(level, pos, PersonalTints.of(state.method_26204()));
    }

    /**
     * Item-stack version: battlesuit pieces tint layer 1 with their own colour, flux links layer 1
     * with their network colour, and other items layer 0 with the player's linked network colour.
     */
    public static int itemTint(class_1799 stack, int tintIndex) {
        // Armour uses layer 1 for its own colour from method_7800 for this stack; every other
        // armour layer stays white.
        if (stack.method_7909() instanceof BattlesuitArmorItem armor) {
            return tintIndex == 1 ? armor.method_7800(stack) : 0xFFFFFF;
        }
        // Flux links colour layer 1 from the colour id stored on the stack, and the fallback
        // personal tint depends on whether the link is active.
        if (stack.method_7909() instanceof FluxLinkItem) {
            return tintIndex == 1
                    ? NetworkColors.tint(FluxLinkItem.getColorId(stack),
                            PersonalTints.of(stack.method_7909(), ToggleableItem.isActive(stack)))
                    : 0xFFFFFF;
        }
        // Every other listed item colours only layer 0, using its inactive personal tint as the
        // fallback.
        if (tintIndex != 0) return 0xFFFFFF;
        int personal = PersonalTints.of(stack.method_7909(), false);
        // There is no client player before a world is joined, and the personal tint alone is
        // returned in that case.
        class_1657 player = class_310.method_1551().field_1724;
        return player == null ? personal : NetworkColors.tint(NetworkAttune.linkColor(player), personal);
    }

}
