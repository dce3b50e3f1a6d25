/*
 * Contract for an int-based energy store, where each transfer takes a simulate flag and returns
 * the amount moved.
 */
package torririo.quantumflux_reforged.energy;

public interface IQFEnergyStorage {
    int receiveEnergy(int maxReceive, boolean simulate);
    int extractEnergy(int maxExtract, boolean simulate);
    int getEnergyStored();
    int getMaxEnergyStored();
    boolean canExtract();
    boolean canReceive();
}
