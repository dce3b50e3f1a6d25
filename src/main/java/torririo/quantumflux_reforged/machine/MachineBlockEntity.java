package torririo.quantumflux_reforged.machine;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.entity.TieredBlockEntity;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.energy.QFEnergyStorage;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

/**
 * Base for upgradeable machine block entities: a {@link TieredBlockEntity}
 * with an embedded energy buffer. Capacity and transfer rate scale with the
 * tier, starting from the machine's config-driven base values.
 */
public abstract class MachineBlockEntity extends TieredBlockEntity {
    private QFEnergyStorage energyStorage;

    protected MachineBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state, MachineTier startingTier) {
        super(type, pos, state, startingTier);
        // This calls overridable methods (getConfigEntry, capacityFor, canReceiveExternalEnergy,
        // canProvideExternalEnergy) before subclass fields exist, so those overrides may rely only
        // on static data.
        this.rebuildEnergyStorage();
    }

    /** This machine's balance values. */
    protected abstract QFConfig.MachineConfigEntry getConfigEntry();

    /** Capacity at tier BASIC; scales by the tier multiplier per tier above it. */
    protected int getBaseCapacity() {
        return this.getConfigEntry().baseCapacity().get();
    }

    /** Transfer rate at tier BASIC, same scaling as capacity. */
    protected int getBaseTransferRate() {
        return this.getConfigEntry().baseTransferRate().get();
    }

    protected boolean canReceiveExternalEnergy() { return true; }

    protected boolean canProvideExternalEnergy() { return true; }

    /**
     * Per-tier scaling of capacity and transfer rate, taken from this
     * machine's config entry.
     */
    protected double getTierMultiplier() {
        return this.getConfigEntry().tierMultiplier().get();
    }

    @Override
    protected void onTierChanged() {
        // A tier change replaces the buffer, and rebuildEnergyStorage carries the stored energy
        // over.
        this.rebuildEnergyStorage();
    }

    protected QFEnergyStorage getEnergyStorageInternal() {
        return this.energyStorage;
    }

    public int getEnergyStored() {
        return this.energyStorage.getEnergyStored();
    }

    public int getMaxEnergyStored() {
        return this.energyStorage.getMaxEnergyStored();
    }

    /** Capacity for the given tier; subclasses may override. */
    protected int capacityFor(MachineTier tier, double multiplier) {
        return tier.scale(this.getBaseCapacity(), multiplier);
    }

    protected void rebuildEnergyStorage() {
        // This is zero on the first build, which comes from the constructor.
        int previousEnergy = this.energyStorage != null ? this.energyStorage.getEnergyStored() : 0;
        double multiplier = this.getTierMultiplier();
        int capacity = this.capacityFor(this.getTier(), multiplier);
        // Example: a base rate of 1000 with multiplier 2 at ELITE gives 1000 × 2² = 4000.
        int transfer = this.getTier().scale(this.getBaseTransferRate(), multiplier);

        // A disabled direction gets a limit of 0; the buffer type stays the same.
        int maxReceive = this.canReceiveExternalEnergy() ? transfer : 0;
        int maxExtract = this.canProvideExternalEnergy() ? transfer : 0;

        this.energyStorage = new QFEnergyStorage(capacity, maxReceive, maxExtract);
        // Keep the stored energy, clamped to the new capacity.
        this.energyStorage.setEnergyStored(Math.min(previousEnergy, capacity));
    }

    @Override
    @Nullable
    public IQFEnergyStorage getEnergyStorage(@Nullable class_2350 side) {
        // Every side, including null, gets the same buffer here.
        return this.energyStorage;
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        super.writeData(tag, forSync);
        this.energyStorage.writeToNBT(tag);
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);
        // Capacity follows the tier; rebuild before restoring the stored amount.
        this.rebuildEnergyStorage();
        this.energyStorage.readFromNBT(tag);
    }
}
