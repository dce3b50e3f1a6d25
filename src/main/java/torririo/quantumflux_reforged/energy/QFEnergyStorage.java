/*
 * Adds a dirty flag and two running totals, energy received and energy extracted, to the simple
 * energy store. A committed transfer through this class's methods that moves a positive amount
 * sets the flag and adds to the matching total. Simulated calls and zero results change neither.
 * Callers poll isDirty and clearDirty, and drain the totals with the consume methods. The Internal
 * variants move energy limited only by the stored amount and free space. setEnergyStored sets the
 * level directly, and countMoved then records the flow.
 */
package torririo.quantumflux_reforged.energy;

import net.minecraft.class_2487;

public class QFEnergyStorage extends SimpleEnergyStorage {
    private boolean dirty;
    private int receivedSinceReset;
    private int extractedSinceReset;

    public QFEnergyStorage(int capacity) {
        this(capacity, capacity, capacity);
    }

    public QFEnergyStorage(int capacity, int maxTransfer) {
        this(capacity, maxTransfer, maxTransfer);
    }

    public QFEnergyStorage(int capacity, int maxReceive, int maxExtract) {
        super(capacity, maxReceive, maxExtract, 0);
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = super.receiveEnergy(maxReceive, simulate);
        if (!simulate && received > 0) {
            dirty = true;
            receivedSinceReset += received;
        }
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = super.extractEnergy(maxExtract, simulate);
        if (!simulate && extracted > 0) {
            dirty = true;
            extractedSinceReset += extracted;
        }
        return extracted;
    }

    public int receiveEnergyInternal(int toReceive, boolean simulate) {
        // Only free space limits this: with capacity 1000 and 900 stored, a request of 300 accepts
        // 100. A request of zero or less changes nothing.
        int accepted = Math.min(capacity - energy, toReceive);
        if (!simulate && accepted > 0) {
            energy += accepted;
            dirty = true;
            receivedSinceReset += accepted;
        }
        return accepted;
    }

    public int extractEnergyInternal(int toExtract, boolean simulate) {
        int removed = Math.min(energy, toExtract);
        if (!simulate && removed > 0) {
            energy -= removed;
            dirty = true;
            extractedSinceReset += removed;
        }
        return removed;
    }

    public void setEnergyStored(int energy) {
        // The value is clamped to 0..capacity and marked dirty, but the totals are not updated;
        // call countMoved for that.
        this.energy = Math.max(0, Math.min(capacity, energy));
        dirty = true;
    }

    /** Counts what a committed transfer moved by setting the stored amount. */
    public void countMoved(int received, int extracted) {
        receivedSinceReset += received;
        extractedSinceReset += extracted;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }

    public int consumeReceivedSinceReset() {
        int value = receivedSinceReset;
        receivedSinceReset = 0;
        return value;
    }

    public int consumeExtractedSinceReset() {
        int value = extractedSinceReset;
        extractedSinceReset = 0;
        return value;
    }

    public void writeToNBT(class_2487 tag) {
        tag.method_10569("Energy", getEnergyStored());
    }

    public void readFromNBT(class_2487 tag) {
        if (tag.method_10545("Energy")) {
            this.energy = tag.method_10550("Energy");
        }
    }
}
