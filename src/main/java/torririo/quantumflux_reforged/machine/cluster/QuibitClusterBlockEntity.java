/*
 * Runs the cluster's energy buffer on each tick where field_9236 is clear. Each tick it records
 * the amounts received and extracted since the previous tick, then pushes energy from the buffer
 * into the item in its single charge slot. At CREATIVE tier it then refills the buffer completely.
 * Capacity comes from the flux core capacity for the tier, while the transfer rate still comes
 * from the config entry through tier scaling. The charge slot is saved under "Charging" after the
 * inherited data and is returned as the item container for every side.
 */
package torririo.quantumflux_reforged.machine.cluster;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.energy.ItemEnergy;
import torririo.quantumflux_reforged.energy.flux.FluxCoreTiers;
import torririo.quantumflux_reforged.inventory.QFInventory;
import torririo.quantumflux_reforged.machine.ConfigurableIOMachineBlockEntity;
import torririo.quantumflux_reforged.machine.MachineTier;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

/** Energy buffer with six configurable faces and an item charge slot. */
public class QuibitClusterBlockEntity extends ConfigurableIOMachineBlockEntity implements class_3908 {
    /**
     * Accepts only stacks for which ItemEnergy.has reports an energy store.
     */
    private final QFInventory chargeHandler = new QFInventory(1) {
        @Override
        public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
            return ItemEnergy.has(stack);
        }
    };

    /** Energy received / extracted since the previous tick. */
    private int reportedIn;
    private int reportedOut;

    @Override
    protected int capacityFor(MachineTier tier, double multiplier) {
        // A third of the matching flux core's capacity, clamped to the int range.
        if (tier.isCreative()) {
            return Integer.MAX_VALUE;
        }
        // This runs from the superclass constructor through rebuildEnergyStorage, before this
        // class's fields exist, so it must not read them. Example: a core capacity of 3,000,000
        // gives 1,000,000. Dividing by the long 3L and taking the min keeps a larger value at
        // Integer.MAX_VALUE.
        return (int) Math.min(Integer.MAX_VALUE, FluxCoreTiers.capacity(tier.level()) / 3L);
    }

    public QuibitClusterBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.QUIBIT_CLUSTER.getBlockEntityType(), pos, state, MachineTier.BASIC);
        // A change in the charge slot calls method_5431 on this entity, as the energy transfer in
        // chargeItem does.
        this.chargeHandler.method_5489(container -> this.method_5431());
    }

    @Override
    protected QFConfig.MachineConfigEntry getConfigEntry() {
        return QFConfig.QUIBIT_CLUSTER;
    }

    public QFInventory getChargeHandler() {
        return this.chargeHandler;
    }

    /** Max transfer per tick, shown in the menu and used by the charge slot. */
    public int getChargeRate() {
        // Uses the same scaling as the buffer's transfer rate in rebuildEnergyStorage. Example:
        // base 100 with multiplier 2.0 gives 800 at ULTIMATE (level 4).
        return this.getTier().scale(this.getBaseTransferRate(), this.getTierMultiplier());
    }

    public int getReportedIn() {
        return this.reportedIn;
    }

    public int getReportedOut() {
        return this.reportedOut;
    }

    @Override
    protected void tick() {
        super.tick();
        // The remaining work needs a level with field_9236 clear. The menu uses the same flag to
        // decide when to read live values.
        if (this.field_11863 == null || this.field_11863.field_9236) {
            return;
        }

        // Taking both counters once per tick gives the per-tick figures that the menu shows as
        // energy in and out.
        this.reportedIn = this.getEnergyStorageInternal().consumeReceivedSinceReset();
        this.reportedOut = this.getEnergyStorageInternal().consumeExtractedSinceReset();

        this.chargeItem();

        // At CREATIVE the capacity is Integer.MAX_VALUE, so after charging this refill fits and
        // the item's draw never lowers the buffer.
        if (this.getTier().isCreative()) {
            this.getEnergyStorageInternal().setEnergyStored(Integer.MAX_VALUE);
        }
    }

    /** Feeds the charge slot from the buffer, at most the charge rate per tick. */
    private void chargeItem() {
        if (this.chargeHandler.getStackInSlot(0).method_7960()) {
            return;
        }

        IQFEnergyStorage itemEnergy = ItemEnergy.find(this.chargeHandler, 0);
        if (itemEnergy == null) {
            return;
        }

        int maxPerTick = this.getTier().scale(this.getBaseTransferRate(), this.getTierMultiplier());
        // The item is offered the smaller of the stored energy and the per-tick rate. For example,
        // 500 stored at rate 800 offers 500, while an empty buffer stops here.
        int available = Math.min(this.getEnergyStorageInternal().getEnergyStored(), maxPerTick);
        if (available <= 0) {
            return;
        }

        // Only the amount the item reports as accepted is taken from the buffer, so a partly full
        // item costs only what it took.
        int accepted = itemEnergy.receiveEnergy(available, false);
        if (accepted > 0) {
            this.getEnergyStorageInternal().extractEnergyInternal(accepted, false);
            this.method_5431();
        }
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        if (blockEntity instanceof QuibitClusterBlockEntity cluster) {
            cluster.tick();
        }
    }

    @Override
    @Nullable
    public class_1703 createMenu(int windowId, class_1661 playerInventory, class_1657 player) {
        return new QuibitClusterMenu(windowId, playerInventory, this);
    }

    @Override
    @Nullable
    public class_1263 getItemContainer(@Nullable class_2350 side) {
        // Every side, including null, gets the same one-slot handler.
        return this.chargeHandler;
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        super.writeData(tag, forSync);
        tag.method_10566("Charging", this.chargeHandler.serializeNBT());
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);
        // Without the key, the slot keeps its current contents.
        if (tag.method_10545("Charging")) {
            this.chargeHandler.deserializeNBT(tag.method_10562("Charging"));
        }
    }
}
