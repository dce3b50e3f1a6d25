package torririo.quantumflux_reforged.energy;

import net.minecraft.class_1799;

/**
 * Marker interface for items that hold energy. Return the capacity and transfer rate;
 * {@link #createEnergyStorage(class_1799)} defaults to an item-backed store on the stack's NBT.
 */
public interface ChargeableItem {

    int getEnergyCapacity();

    int getEnergyMaxTransfer();

    /**
     * Builds a new store on every call, reading capacity and rate from the two methods above.
     * Overriding it changes what ItemEnergy.find and simulateReceive see.
     */
    default IQFEnergyStorage createEnergyStorage(class_1799 stack) {
        return new ItemEnergyStorage(stack.method_7948(), getEnergyCapacity(), getEnergyMaxTransfer());
    }
}
