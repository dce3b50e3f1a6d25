/*
 * Joins a network as a NetworkNode, exposing an owner and a color id, and on each tick where
 * field_9236 is false pulls network energy into the energy storage on its attached face. Both
 * external input and output are turned off, so this pull is the only way energy moves through the
 * block. A tick first simulates the network withdrawal and the neighbour's intake, then delivers
 * an efficiency-scaled share and withdraws the full accepted amount. The amount withdrawn is kept
 * for the menu. Owner and color are written and read back, and a color that changes on read calls
 * NetworkNode.colorChanged.
 */
package torririo.quantumflux_reforged.machine.receiver;

import java.util.UUID;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.energy.flux.FluxNetworks;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.NetworkNode;
import torririo.quantumflux_reforged.machine.MachineBlockEntity;
import torririo.quantumflux_reforged.machine.MachineTier;
import torririo.quantumflux_reforged.platform.Services;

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

public class WirelessReceiverBlockEntity extends MachineBlockEntity
        implements class_3908, NetworkNode {

    @Nullable private UUID owner;
    /**
     * -1 means no color has been set; readData falls back to it when the tag has no Color entry.
     */
    private int colorId = -1;
    /**
     * The amount taken from the network on the last tick. It is 0 when no neighbour storage was
     * found, and the menu reads it through getLastEnergyUsed.
     */
    private int lastEnergyUsed;

    public WirelessReceiverBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.WIRELESS_RECEIVER.getBlockEntityType(), pos, state, MachineTier.BASIC);
    }

    @Override
    protected QFConfig.MachineConfigEntry getConfigEntry() {
        return QFConfig.WIRELESS_RECEIVER;
    }

    @Override
    protected boolean canReceiveExternalEnergy() {
        return false;
    }

    @Override
    protected boolean canProvideExternalEnergy() {
        return false;
    }

    public void assignOwnerIfUnset(UUID player) {
        // Only the first call takes effect and calls method_5431; later calls with any player
        // leave the first owner in place.
        if (owner == null) {
            owner = player;
            method_5431();
        }
    }

    @Override
    @Nullable public UUID getOwnerUuid() {
        return owner;
    }

    @Override
    public int getColorId() {
        return colorId;
    }

    @Override
    public void setColorId(int colorId) {
        // Setting the same id again returns without calling method_5431 or sendUpdate.
        if (this.colorId != colorId) {
            this.colorId = colorId;
            method_5431();
            sendUpdate();
        }
    }

    public int getLastEnergyUsed() {
        return lastEnergyUsed;
    }

    /** The rate this receiver can move per tick right now. */
    public int getNetPower() {
        // The rate from FluxNetworks can exceed int range, so it is clamped to Integer.MAX_VALUE
        // before the cast to keep it from wrapping negative.
        return (int) Math.min(Integer.MAX_VALUE, FluxNetworks.rate(method_10997(), getNetworkKey()));
    }

    @Override
    public boolean canInfuse() {
        return false;
    }

    @Override
    protected void tick() {
        super.tick();
        if (method_10997() == null || method_10997().field_9236) {
            return;
        }
        NetworkKey key = getNetworkKey();
        // A block that isn't on a network has a null key and moves nothing.
        if (key == null) {
            return;
        }
        class_2350 targetDirection = method_11010().method_11654(WirelessReceiverBlock.ATTACH_FACE);
        // The neighbour is the block one step toward the ATTACH_FACE direction held in the block
        // state. A null result resets lastEnergyUsed to 0.
        IQFEnergyStorage receiver = Services.PLATFORM.findBlockEnergy(method_10997(), method_11016().method_10093(targetDirection),
                targetDirection.method_10153());
        if (receiver == null) {
            lastEnergyUsed = 0;
            return;
        }

        // With efficiency 0.9, if the neighbour accepts 400 of the energy offered,
        // round(400*0.9)=360 is delivered but 400 is withdrawn, so 40 is lost. The value returned
        // by the real receive call is not used.
        int offered = (int) Math.min(Integer.MAX_VALUE,
                FluxNetworks.withdraw(method_10997(), key, getNetPower(), true));
        int accepted = receiver.receiveEnergy(offered, true);
        int deliverable = Math.round((float) (accepted * QFConfig.WIRELESS_RECEIVER_EFFICIENCY.get().doubleValue()));
        receiver.receiveEnergy(deliverable, false);
        lastEnergyUsed = (int) FluxNetworks.withdraw(method_10997(), key, accepted, false);
        // Only a nonzero withdrawal calls method_5431.
        if (lastEnergyUsed > 0) {
            method_5431();
        }
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        if (blockEntity instanceof WirelessReceiverBlockEntity receiver) {
            receiver.tick();
        }
    }

    @Override
    @Nullable public class_1703 createMenu(int windowId, class_1661 playerInventory, class_1657 player) {
        return new WirelessReceiverMenu(windowId, playerInventory, this);
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        // Owner is written only when set, so a missing Owner key on read means no owner. Color is
        // always written, -1 included.
        super.writeData(tag, forSync);
        if (owner != null) {
            tag.method_25927("Owner", owner);
        }
        tag.method_10569("Color", colorId);
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);
        // A tag without Owner clears any owner held before.
        owner = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
        int previousColor = colorId;
        colorId = tag.method_10545("Color") ? tag.method_10550("Color") : -1;
        // Comparing with the value from before the read means colorChanged fires only on a real
        // change. A read going from -1 to 3 fires it, and a second read of 3 does not.
        if (previousColor != colorId) {
            NetworkNode.colorChanged(this);
        }
    }
}
