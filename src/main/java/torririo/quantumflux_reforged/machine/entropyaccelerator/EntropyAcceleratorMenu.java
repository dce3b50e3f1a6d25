/*
 * Container menu for the entropy accelerator: one fuel slot followed by the player's 27 inventory
 * slots and 9 hotbar slots, plus five integers synced to the client for the screen. On the server,
 * each read refreshes those integers from the block entity and the config. On the client, the same
 * array holds whatever the sync wrote, so the getters work on both sides. Shift-click moves items
 * between the fuel slot and the player's slots, and the access context ties use to this block's
 * position.
 */
package torririo.quantumflux_reforged.machine.entropyaccelerator;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.menu.QuantumMenus;
import torririo.quantumflux_reforged.menu.SplitIntData;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3913;
import net.minecraft.class_3914;

public class EntropyAcceleratorMenu extends class_1703 {
    private static final int FUEL_SLOT = 0;
    private static final int PLAYER_INVENTORY_START = 1;

    private final EntropyAcceleratorBlockEntity blockEntity;
    private final class_3914 access;
    private final class_3913 data;

    /**
     * Client-side constructor: the buffer carries the block position, which is used to look up the
     * block entity in the client world; the cast expects that entity to be an entropy accelerator.
     */
    public EntropyAcceleratorMenu(int windowId, class_1661 playerInventory, class_2540 buf) {
        this(windowId, playerInventory,
                (EntropyAcceleratorBlockEntity) playerInventory.field_7546.method_37908().method_8321(buf.method_10811()));
    }

    public EntropyAcceleratorMenu(int windowId, class_1661 playerInventory, EntropyAcceleratorBlockEntity blockEntity) {
        super(QuantumMenus.ENTROPY_ACCELERATOR.get(), windowId);
        this.blockEntity = blockEntity;
        this.access = class_3914.method_17392(blockEntity.method_10997(), blockEntity.method_11016());

        this.method_7621(new class_1735(blockEntity.getFuelHandler(), FUEL_SLOT, 80, 52));
        this.addPlayerInventorySlots(playerInventory);

        // Indices: 0 stored energy, 1 capacity, 2 current burn ticks, 3 active as 1 or 0, 4
        // configured burn length.
        final int[] syncedData = new int[5];
        this.data = new class_3913() {
            @Override
            public int method_17390(int index) {
                // On the server, all five values are refreshed on every read; on the client, the
                // values stored through method_17391 are returned unchanged.
                if (blockEntity.method_10997() != null && !blockEntity.method_10997().field_9236) {
                    syncedData[0] = blockEntity.getEnergyStored();
                    syncedData[1] = blockEntity.getMaxEnergyStored();
                    syncedData[2] = blockEntity.getCurrentBurnTime();
                    syncedData[3] = blockEntity.isActive() ? 1 : 0;
                    syncedData[4] = QFConfig.ENTROPY_ACCELERATOR_BURN_TIME.get();
                }
                // An out-of-range index reads as 0 instead of throwing.
                return index < 0 || index >= syncedData.length ? 0 : syncedData[index];
            }

            @Override
            public void method_17391(int index, int value) {
                if (index >= 0 && index < syncedData.length) {
                    syncedData[index] = value;
                }
            }

            @Override
            public int method_17389() {
                return syncedData.length;
            }
        };

        // The data is registered wrapped in SplitIntData rather than directly.
        this.method_17360(new SplitIntData(this.data));
    }

    public int getEnergyStored() {
        return this.data.method_17390(0);
    }

    public int getMaxEnergyStored() {
        return this.data.method_17390(1);
    }

    public int getCurrentBurnTime() {
        return this.data.method_17390(2);
    }

    public boolean isActive() {
        return this.data.method_17390(3) != 0;
    }

    public int getMaxBurnTime() {
        return this.data.method_17390(4);
    }

    /**
     * The main inventory uses player indices 9–35 on rows at y 84, 102 and 120, and the hotbar
     * uses 0–8 at y 142, so menu slots 1–27 are the main inventory and 28–36 the hotbar.
     */
    private void addPlayerInventorySlots(class_1661 playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) {
            return result;
        }

        class_1799 stackInSlot = slot.method_7677();
        // The copy is returned so the caller sees what was moved, while stackInSlot itself shrinks
        // as items are inserted elsewhere.
        result = stackInSlot.method_7972();

        if (index == FUEL_SLOT) {
            // From the fuel slot, items go into the player slots, filling from the last slot
            // backward; returning empty when nothing moved ends the shift-click.
            if (!this.method_7616(stackInSlot, PLAYER_INVENTORY_START, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!this.method_7616(stackInSlot, FUEL_SLOT, PLAYER_INVENTORY_START, false)) {
            return class_1799.field_8037;
        }

        // An emptied slot is cleared; otherwise the slot is marked changed so a partial move is
        // kept.
        if (stackInSlot.method_7960()) {
            slot.method_7673(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        return result;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays usable only while the block at the stored position is still the entropy
        // accelerator and the player is within reach of it.
        return method_17695(this.access, player, QuantumBlocks.ENTROPY_ACCELERATOR.getBlock());
    }
}
