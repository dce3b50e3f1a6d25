/*
 * Serves the transmitter's status screen without any slots. On the server, a NetworkStatusData
 * filled from the block entity's level, network key, color, transfer rate and last-tick input is
 * registered for syncing. The client copy has no source and only receives the synced values.
 * Shift-clicking does nothing, and the menu stays usable only while the transmitter block remains
 * at its position.
 */
package torririo.quantumflux_reforged.machine.transmitter;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.flux.NetworkStatusData;
import torririo.quantumflux_reforged.menu.QuantumMenus;
import torririo.quantumflux_reforged.menu.SplitIntData;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3914;

/**
 * Slotless menu that syncs the transmitter's network status (color, stored energy, network and device flow)
 * to the client.
 */
public class WirelessTransmitterMenu extends class_1703 {
    private final class_3914 access;
    private final NetworkStatusData data;

    public WirelessTransmitterMenu(int windowId, class_1661 playerInventory, class_2540 buf) {
        this(windowId, playerInventory, (WirelessTransmitterBlockEntity) playerInventory.field_7546.method_37908().method_8321(buf.method_10811()));
    }

    public WirelessTransmitterMenu(int windowId, class_1661 playerInventory, WirelessTransmitterBlockEntity blockEntity) {
        super(QuantumMenus.WIRELESS_TRANSMITTER.get(), windowId);
        this.access = class_3914.method_17392(blockEntity.method_10997(), blockEntity.method_11016());
        // The fill callback is passed only on the server; the client passes null and relies on the
        // synced values.
        boolean server = blockEntity.method_10997() != null && !blockEntity.method_10997().field_9236;
        this.data = new NetworkStatusData(server ? data -> data.set(blockEntity.method_10997(), blockEntity.getNetworkKey(),
                blockEntity.getColorId(), blockEntity.getTransferRate(), blockEntity.getReportedIn()) : null);
        method_17360(new SplitIntData(this.data));
    }

    public NetworkStatusData getStatus() {
        return this.data;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // With no slots, a shift-click never moves anything.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // This checks that the block at the stored position is still a transmitter and that the
        // player is close enough to it.
        return method_17695(this.access, player, QuantumBlocks.WIRELESS_TRANSMITTER.getBlock());
    }
}
