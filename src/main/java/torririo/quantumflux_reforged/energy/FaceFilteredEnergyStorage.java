/*
 * Wraps one machine storage for a single face. Reads pass straight through, while receive and
 * extract first check both the face's FaceIOMode and the storage's own flags, and return 0 when
 * either forbids the move.
 */
package torririo.quantumflux_reforged.energy;

import torririo.quantumflux_reforged.machine.FaceIOMode;

/** One machine face's view of its storage: receives and extracts only as the face's mode allows. */
public class FaceFilteredEnergyStorage implements IQFEnergyStorage {
    private final QFEnergyStorage storage;
    private final FaceIOMode mode;

    public FaceFilteredEnergyStorage(QFEnergyStorage storage, FaceIOMode mode) {
        this.storage = storage;
        this.mode = mode;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // Checking canReceive first means a blocked face never reaches the storage, so even a
        // simulated call reports 0.
        return canReceive() ? storage.receiveEnergy(maxReceive, simulate) : 0;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        return canExtract() ? storage.extractEnergy(maxExtract, simulate) : 0;
    }

    @Override
    public int getEnergyStored() {
        // Stored and capacity values are the whole storage's, not a per-face share.
        return storage.getEnergyStored();
    }

    @Override
    public int getMaxEnergyStored() {
        return storage.getMaxEnergyStored();
    }

    @Override
    public boolean canExtract() {
        return mode.canOutput() && storage.canExtract();
    }

    @Override
    public boolean canReceive() {
        return mode.canInput() && storage.canReceive();
    }
}
