/*
 * Reads and writes a stack's charge directly in the given tag. Each transfer recomputes the stored
 * amount from the tag, clamps the move by capacity, per-call limit and request, and writes the new
 * total only when not simulating.
 */
package torririo.quantumflux_reforged.energy;

import net.minecraft.class_2487;

/**
 * An item's energy, kept in its stack NBT under the int {@code "Energy"} key that
 * {@link EnergyItemDisplay} reads. A simulated transfer writes nothing.
 */
public class ItemEnergyStorage implements IQFEnergyStorage {
    private static final String KEY = "Energy";

    private final class_2487 tag;
    private final int capacity;
    private final int maxTransfer;

    public ItemEnergyStorage(class_2487 tag, int capacity, int maxTransfer) {
        this.tag = tag;
        this.capacity = capacity;
        this.maxTransfer = maxTransfer;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int energy = getEnergyStored();
        // Example: capacity 1000, energy 950, maxTransfer 100, request 200 gives min(50, min(100,
        // 200)) = 50; a negative request becomes 0 through the outer max.
        int received = Math.max(0, Math.min(capacity - energy, Math.min(maxTransfer, maxReceive)));
        if (!simulate && received > 0) tag.method_10569(KEY, energy + received);
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int energy = getEnergyStored();
        int extracted = Math.max(0, Math.min(energy, Math.min(maxTransfer, maxExtract)));
        if (!simulate && extracted > 0) tag.method_10569(KEY, energy - extracted);
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        // A missing key reads as 0, and an out-of-range value is clamped into 0..capacity before
        // any arithmetic uses it.
        return Math.max(0, Math.min(capacity, tag.method_10550(KEY)));
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    @Override
    public boolean canExtract() {
        return maxTransfer > 0;
    }

    @Override
    public boolean canReceive() {
        return maxTransfer > 0;
    }
}
