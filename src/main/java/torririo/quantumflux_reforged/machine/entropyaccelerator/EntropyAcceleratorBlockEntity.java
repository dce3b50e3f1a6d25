/*
 * Runs the entropy accelerator: a one-slot fuel inventory turns one item at a time into a
 * fixed-length burn that adds tier-scaled energy to internal storage on each active tick. It
 * refuses outside energy and pushes whatever it holds to its neighbours on every server tick. Burn
 * progress and the burning flag are saved along with the fuel. The burning flag is also copied
 * into the block's ACTIVE state for client effects. EntropyAcceleratorMenu reads the getters here
 * to sync progress to the screen.
 */
package torririo.quantumflux_reforged.machine.entropyaccelerator;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.inventory.QFInventory;
import torririo.quantumflux_reforged.machine.MachineBlockEntity;
import torririo.quantumflux_reforged.machine.MachineTier;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class EntropyAcceleratorBlockEntity extends MachineBlockEntity implements class_3908 {
    private final QFInventory fuelHandler = new QFInventory(1);
    /**
     * Ticks elapsed in the current burn; 0 means no burn has started yet or the last one just
     * ended.
     */
    private int currentBurnTime;
    private boolean isBurning;

    public EntropyAcceleratorBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.ENTROPY_ACCELERATOR.getBlockEntityType(), pos, state, MachineTier.BASIC);
        // Marks the entity for saving whenever the fuel inventory changes.
        this.fuelHandler.method_5489(handler -> this.method_5431());
    }

    @Override
    protected QFConfig.MachineConfigEntry getConfigEntry() {
        return QFConfig.ENTROPY_ACCELERATOR;
    }

    @Override
    protected boolean canReceiveExternalEnergy() {
        return false;
    }

    public QFInventory getFuelHandler() {
        return this.fuelHandler;
    }

    public int getCurrentBurnTime() {
        return this.currentBurnTime;
    }

    public boolean isActive() {
        // Production runs while there is fuel or a burn in progress, but stops whenever storage is
        // full; a burn already started then pauses and keeps its progress.
        return (this.hasFuel() || this.isBurning) && this.getEnergyStored() < this.getMaxEnergyStored();
    }

    private boolean hasFuel() {
        return !this.fuelHandler.getStackInSlot(0).method_7960();
    }

    @Override
    protected void tick() {
        super.tick();
        // Burning happens only on the server; the client returns after the superclass tick.
        if (this.field_11863 == null || this.field_11863.field_9236) {
            return;
        }

        if (this.isActive()) {
            // Each new burn consumes exactly one fuel item, and the extraction is real rather than
            // simulated, so the item is gone before any energy is added.
            if (this.currentBurnTime == 0) {
                this.isBurning = true;
                this.fuelHandler.extractItem(0, 1, false);
            }

            // Each active tick adds the tier-scaled base transfer rate to storage.
            int perTickOutput = this.getTier().scale(this.getBaseTransferRate(), this.getTierMultiplier());
            this.getEnergyStorageInternal().receiveEnergyInternal(perTickOutput, false);

            this.currentBurnTime++;
            // A burn lasts the configured number of active ticks. Example: with 200, one item
            // gives 200 ticks of output, and the next active tick takes another item.
            if (this.currentBurnTime >= QFConfig.ENTROPY_ACCELERATOR_BURN_TIME.get()) {
                this.currentBurnTime = 0;
                this.isBurning = false;
            }

            this.method_5431();
        }

        // Pushing runs on every server tick, including ticks where nothing was produced.
        this.pushEnergyToNeighbors(this.getEnergyStorageInternal(), Integer.MAX_VALUE);
        // The block state follows isBurning rather than isActive, so ACTIVE stays set while a burn
        // is paused by full storage.
        this.syncActiveToBlockState(this.isBurning);
    }

    private void syncActiveToBlockState(boolean active) {
        class_2680 state = this.method_11010();
        // Writes only when the state has the property and its value differs, so there is no block
        // update on every tick; flag 2 sends the change to clients without updating neighbours.
        if (state.method_28498(EntropyAcceleratorBlock.ACTIVE)
                && state.method_11654(EntropyAcceleratorBlock.ACTIVE) != active) {
            this.field_11863.method_8652(this.method_11016(),
                    state.method_11657(EntropyAcceleratorBlock.ACTIVE, active),
                    2);
        }
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        if (blockEntity instanceof EntropyAcceleratorBlockEntity entropyAccelerator) {
            entropyAccelerator.tick();
        }
    }

    @Nullable
    @Override
    public class_1263 getItemContainer(@Nullable class_2350 side) {
        // Every side, including a null side, exposes the same fuel slot.
        return this.fuelHandler;
    }

    @Nullable
    @Override
    public class_1703 createMenu(int windowId, class_1661 playerInventory, class_1657 player) {
        return new EntropyAcceleratorMenu(windowId, playerInventory, this);
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        // The same fields are written for saving and for client sync.
        super.writeData(tag, forSync);
        tag.method_10566("Fuel", this.fuelHandler.serializeNBT());
        tag.method_10569("BurnTime", this.currentBurnTime);
        tag.method_10556("Burning", this.isBurning);
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);
        // The fuel is replaced only when its tag is present; a missing BurnTime or Burning reads
        // back as 0 or false.
        if (tag.method_10545("Fuel")) {
            this.fuelHandler.deserializeNBT(tag.method_10562("Fuel"));
        }
        this.currentBurnTime = tag.method_10550("BurnTime");
        this.isBurning = tag.method_10577("Burning");
    }
}
