/*
 * Relays energy from the neighbour the transmitter is attached to into the flux network chosen by
 * its network key. This happens once per server tick, at no more than the network's transfer rate.
 * The block entity stores an owner UUID and a color id, writes both to saved and synced data, and
 * reports a color change through NetworkNode when loaded data differs. The amount deposited in one
 * tick builds up in lastIn and is copied to reportedIn at the start of the next tick, which is the
 * value the menu displays.
 */
package torririo.quantumflux_reforged.machine.transmitter;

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

/**
 * Wireless transmitter: pulls energy from the block it is attached to and deposits it into its flux network.
 */
public class WirelessTransmitterBlockEntity extends MachineBlockEntity implements class_3908, NetworkNode {
    @Nullable
    private UUID owner;
    /**
     * -1 means no color; it is also the value loaded when the tag has none.
     */
    private int colorId = -1;
    /**
     * lastIn collects deposits during the current tick, and reportedIn holds the full total of the
     * previous tick, so readers never see a half-finished count.
     */
    private int lastIn;
    private int reportedIn;

    public WirelessTransmitterBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.WIRELESS_TRANSMITTER.getBlockEntityType(), pos, state, MachineTier.BASIC);
    }

    @Override
    protected QFConfig.MachineConfigEntry getConfigEntry() {
        return QFConfig.WIRELESS_TRANSMITTER;
    }

    public void assignOwnerIfUnset(UUID player) {
        if (this.owner == null) {
            this.owner = player;
            method_5431();
        }
    }

    @Nullable
    @Override
    public UUID getOwnerUuid() {
        return this.owner;
    }

    @Override
    public int getColorId() {
        return this.colorId;
    }

    @Override
    public void setColorId(int colorId) {
        // Setting the same color does nothing, which avoids a save mark and a client update.
        if (this.colorId != colorId) {
            this.colorId = colorId;
            method_5431();
            sendUpdate();
        }
    }

    public int getReportedIn() {
        return this.reportedIn;
    }

    public int getTransferRate() {
        // The network rate is clamped to int range before it is used as an extraction limit.
        return (int) Math.min(Integer.MAX_VALUE, FluxNetworks.rate(this.field_11863, getNetworkKey()));
    }

    /** Transmitters cannot be infused; they only relay energy into the network. */
    @Override
    public boolean canInfuse() {
        return false;
    }

    @Override
    protected boolean canProvideExternalEnergy() {
        return false;
    }

    @Override
    protected boolean canReceiveExternalEnergy() {
        return false;
    }

    @Override
    protected void tick() {
        super.tick();
        // The roll-over happens before the side check; nothing adds to lastIn on the client, so
        // there reportedIn stays 0.
        this.reportedIn = this.lastIn;
        this.lastIn = 0;
        if (this.field_11863 == null || this.field_11863.field_9236) return;
        uploadFromAttachedBlock();
    }

    private void uploadFromAttachedBlock() {
        NetworkKey key = getNetworkKey();
        if (key == null) return;
        class_2350 attachFace = method_11010().method_11654(WirelessTransmitterBlock.ATTACH_FACE);
        // The neighbour is looked up in the attach direction and queried from the opposite face,
        // the side that touches the transmitter.
        IQFEnergyStorage source = Services.PLATFORM.findBlockEnergy(this.field_11863, this.field_11867.method_10093(attachFace), attachFace.method_10153());
        if (source == null) return;
        // Both sides are simulated first: how much the source can give, then how much of that the
        // network accepts, and only then is energy really moved. For example, with rate 1000, a
        // source holding 600 and network room for 400, available is 600, room is 400, and 400 is
        // extracted and deposited.
        int available = source.extractEnergy(getTransferRate(), true);
        if (available <= 0) return;
        int room = (int) Math.min(Integer.MAX_VALUE, FluxNetworks.deposit(this.field_11863, key, available, true));
        if (room <= 0) return;
        int extracted = source.extractEnergy(room, false);
        if (extracted > 0) {
            // The network's real deposit result, not the extracted amount, is what counts toward
            // lastIn.
            this.lastIn += (int) FluxNetworks.deposit(this.field_11863, key, extracted, false);
        }
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        if (blockEntity instanceof WirelessTransmitterBlockEntity transmitter) {
            transmitter.tick();
        }
    }

    @Nullable
    @Override
    public class_1703 createMenu(int windowId, class_1661 playerInventory, class_1657 player) {
        return new WirelessTransmitterMenu(windowId, playerInventory, this);
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        super.writeData(tag, forSync);
        // A null owner is simply not written.
        if (this.owner != null) tag.method_25927("Owner", this.owner);
        tag.method_10569("Color", this.colorId);
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);
        // Missing fields reset to null and -1 instead of keeping earlier values.
        this.owner = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
        int previousColor = this.colorId;
        this.colorId = tag.method_10545("Color") ? tag.method_10550("Color") : -1;
        if (previousColor != this.colorId) {
            NetworkNode.colorChanged(this);
        }
    }
}
