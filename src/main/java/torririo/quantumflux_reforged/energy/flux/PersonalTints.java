package torririo.quantumflux_reforged.energy.flux;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.item.QuantumItems;

import net.minecraft.class_1792;
import net.minecraft.class_2248;

/** Default tints for personal (non-network) blocks and items, one hue per technology. */
public final class PersonalTints {
    private static final int FLUX_CORE = 0x4DCBFF;
    private static final int PEDESTAL = 0xA3FFFF;
    private static final int WIRELESS_DEVICE = 0xFF4989;
    private static final int STOREHOUSE = 0x676767;
    private static final int FLUX_LINK = 0x75B3B4;
    private static final int FLUX_LINK_ACTIVE = 0x52E3E9;
    private static final int HELMET = 0xE5E5E5;
    private static final int CHESTPLATE = 0xF3F3F3;
    private static final int LEGGINGS = 0xF1F1F1;
    private static final int BOOTS = 0xF5F5F5;

    private PersonalTints() {}

    /** Tint for a personal block; white if untinted. */
    public static int of(class_2248 block) {
        // Blocks are matched by identity against the registered instances. Anything unlisted ends
        // white.
        if (block == QuantumBlocks.FLUX_CORE.getBlock()) {
            return FLUX_CORE;
        }

        if (block == QuantumBlocks.PEDESTAL.getBlock()) {
            return PEDESTAL;
        }

        // The receiver and the transmitter share one hue.
        if (block == QuantumBlocks.WIRELESS_RECEIVER.getBlock() || block == QuantumBlocks.WIRELESS_TRANSMITTER.getBlock()) {
            return WIRELESS_DEVICE;
        }

        if (block == QuantumBlocks.STOREHOUSE.getBlock()) {
            return STOREHOUSE;
        }

        return 0xFFFFFF;
    }

    /**
     * Tint for a personal item: the flux link uses its active hue when {@code active}, the
     * battlesuit pieces use their own, and block items fall back to the block table.
     */
    public static int of(class_1792 item, boolean active) {
        // Only the flux link has an active hue; active is ignored for every other item.
        if (item == QuantumItems.FLUX_LINK.get()) {
            return active ? FLUX_LINK_ACTIVE : FLUX_LINK;
        }

        if (item == QuantumItems.BATTLESUIT_HELMET.get()) {
            return HELMET;
        }

        if (item == QuantumItems.BATTLESUIT_CHESTPLATE.get()) {
            return CHESTPLATE;
        }

        if (item == QuantumItems.BATTLESUIT_LEGGINGS.get()) {
            return LEGGINGS;
        }

        if (item == QuantumItems.BATTLESUIT_BOOTS.get()) {
            return BOOTS;
        }

        // Unlisted items fall back to the block table through method_9503, ending white when
        // nothing matches.
        return of(class_2248.method_9503(item));
    }
}
