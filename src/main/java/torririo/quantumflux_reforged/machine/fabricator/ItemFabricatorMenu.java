/*
 * Builds the fabricator's container menu: three machine slots backed by the block entity's
 * inventory, then the player's 27 main and 9 hotbar slots. It also carries four synced integers:
 * stored energy, capacity, reserved energy and energy per craft. On the server these are read from
 * the block entity each time they are queried, while on the client the same array is filled by
 * incoming updates. ItemFabricatorScreen reads them through the getters, and shift-clicks move
 * stacks between machine and player slots.
 */
package torririo.quantumflux_reforged.machine.fabricator;

import torririo.quantumflux_reforged.block.QuantumBlocks;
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

public class ItemFabricatorMenu extends class_1703 {
    private static final int FIRST_INPUT_SLOT = 0;
    private static final int SECOND_INPUT_SLOT = 1;
    private static final int OUTPUT_SLOT = 2;
    private static final int PLAYER_INVENTORY_START = 3;

    private final ItemFabricatorBlockEntity blockEntity;
    private final class_3914 access;
    private final class_3913 data;

    public ItemFabricatorMenu(int windowId, class_1661 playerInventory, class_2540 buf) {
        // The client-side constructor reads the position from the buffer and fetches the entity
        // from the player's world. The cast expects a fabricator there.
        this(windowId, playerInventory, (ItemFabricatorBlockEntity) playerInventory.field_7546.method_37908().method_8321(buf.method_10811()));
    }

    public ItemFabricatorMenu(int windowId, class_1661 playerInventory, ItemFabricatorBlockEntity blockEntity) {
        super(QuantumMenus.ITEM_FABRICATOR.get(), windowId);
        this.blockEntity = blockEntity;
        this.access = class_3914.method_17392(blockEntity.method_10997(), blockEntity.method_11016());

        this.method_7621(new class_1735(blockEntity.getInventory(), FIRST_INPUT_SLOT, 54, 24)); // Left input
        this.method_7621(new class_1735(blockEntity.getInventory(), SECOND_INPUT_SLOT, 106, 24)); // Right input
        // Insertion into the output slot defers to the inventory's own validity check for slot 2.
        this.method_7621(new class_1735(blockEntity.getInventory(), OUTPUT_SLOT, 80, 54) { // Output
            @Override
            public boolean method_7680(class_1799 stack) {
                return blockEntity.getInventory().method_5437(OUTPUT_SLOT, stack);
            }
        });

        this.addPlayerInventorySlots(playerInventory);

        // This array is shared by the getter and setter below and holds the last known values on
        // either side.
        final int[] syncedData = new int[4];
        this.data = new class_3913() {
            @Override
            public int method_17390(int index) {
                // Refresh the values from the block entity only on the server;
                // on the client they are kept as received through syncing.
                if (blockEntity.method_10997() != null && !blockEntity.method_10997().field_9236) {
                    syncedData[0] = blockEntity.getEnergyStored();
                    syncedData[1] = blockEntity.getMaxEnergyStored();
                    syncedData[2] = blockEntity.getEnergyReserved();
                    syncedData[3] = blockEntity.getEnergyNeeded();
                }
                // An index outside 0–3 returns 0 instead of throwing.
                return (index >= 0 && index < syncedData.length) ? syncedData[index] : 0;
            }

            @Override
            public void method_17391(int index, int value) {
                if (index >= 0 && index < syncedData.length) {
                    syncedData[index] = value;
                }
            }

            @Override
            public int method_17389() {
                return 4;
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

    public int getEnergyReserved() {
        return this.data.method_17390(2);
    }

    public int getEnergyNeeded() {
        return this.data.method_17390(3);
    }

    private void addPlayerInventorySlots(class_1661 playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9–35 become menu slots 3–29, laid out in rows 18 pixels
                // apart starting at y 84.
                this.method_7621(new class_1735(
                        playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // Hotbar indices 0–8 become menu slots 30–38 along y 142.
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(
                    playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            result = stackInSlot.method_7972();
            // Any machine slot, output included, moves into the player slots, filling from the end
            // because the last argument is true.
            if (index < PLAYER_INVENTORY_START) {
                if (!this.method_7616(stackInSlot, PLAYER_INVENTORY_START, this.field_7761.size(), true)) {
                    // Returning empty when nothing moved tells the caller to stop repeating the
                    // transfer.
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(stackInSlot, FIRST_INPUT_SLOT, OUTPUT_SLOT, false)) {
                return class_1799.field_8037;
            }
            // An emptied source slot is cleared; otherwise it is only marked changed.
            if (stackInSlot.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return result;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // This checks through the access object that the block at the stored position is still the
        // fabricator and that the player is near enough.
        return method_17695(this.access, player, QuantumBlocks.ITEM_FABRICATOR.getBlock());
    }
}
