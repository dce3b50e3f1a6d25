/*
 * Keeps energy in a plain int field. Receive and extract each clamp the move by free space or
 * stored amount, the fixed per-call limit and the caller's request, and change the field only when
 * not simulating.
 */
package torririo.quantumflux_reforged.energy;

/** A plain energy store: a capacity, and per-call receive and extract limits. */
public class SimpleEnergyStorage implements IQFEnergyStorage {
    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;
    protected int energy;

    public SimpleEnergyStorage(int capacity, int maxReceive, int maxExtract, int energy) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
        // The starting energy is clamped into 0..capacity; for example, 1200 with capacity 1000
        // starts at 1000.
        this.energy = Math.max(0, Math.min(capacity, energy));
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (!canReceive()) return 0;
        // this.maxReceive is the fixed limit, while the parameter of the same name is the caller's
        // request. A negative request yields 0 through the outer max.
        int received = Math.max(0, Math.min(capacity - energy, Math.min(this.maxReceive, maxReceive)));
        if (!simulate) energy += received;
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        if (!canExtract()) return 0;
        int extracted = Math.max(0, Math.min(energy, Math.min(this.maxExtract, maxExtract)));
        if (!simulate) energy -= extracted;
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    public int getMaxReceive() {
        return maxReceive;
    }

    public int getMaxExtract() {
        return maxExtract;
    }

    @Override
    public boolean canExtract() {
        return maxExtract > 0;
    }

    @Override
    public boolean canReceive() {
        return maxReceive > 0;
    }
}
