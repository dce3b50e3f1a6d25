package torririo.quantumflux_reforged.energy;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

/**
 * Single dispatch point for energy on items. Prefers the in-house {@link ChargeableItem}
 * marker and falls back to the platform item-energy capability.
 */
public final class ItemEnergy {

    private ItemEnergy() {}

    /**
     * The energy store for the item in {@code slot}, or {@code null} if the slot is empty or
     * the item isn't energy storage. The marker path creates a fresh view over the stack each call.
     */
    @Nullable
    public static IQFEnergyStorage find(class_1263 container, int slot) {
        class_1799 stack = container.method_5438(slot);
        // An empty slot returns null before either path is tried.
        if (stack.method_7960()) return null;
        // The marker is checked first, so a ChargeableItem never reaches the platform capability,
        // even if it has one.
        if (stack.method_7909() instanceof ChargeableItem chargeable) {
            return chargeable.createEnergyStorage(stack);
        }
        return Services.PLATFORM.findItemEnergy(container, slot);
    }

    /** Non-mutating receive of up to {@code maxAmount} into {@code stack}; returns the accepted amount. */
    public static int simulateReceive(class_1799 stack, int maxAmount) {
        // The marker path builds a throwaway store and only simulates on it.
        if (stack.method_7909() instanceof ChargeableItem chargeable) {
            return chargeable.createEnergyStorage(stack).receiveEnergy(maxAmount, true);
        }
        return Services.PLATFORM.simulateItemReceive(stack, maxAmount);
    }

    /** {@code true} if {@code stack} is energy storage (marker or platform capability). */
    public static boolean has(class_1799 stack) {
        // Unlike find, this does not check for an empty stack.
        return stack.method_7909() instanceof ChargeableItem
                || Services.PLATFORM.hasItemEnergy(stack);
    }
}
