package torririo.quantumflux_reforged.machine.storehouse;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.inventory.QFInventory;
import torririo.quantumflux_reforged.inventory.SlotLimitedContainer;
import torririo.quantumflux_reforged.menu.QuantumMenus;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3914;

/**
 * A 9-wide grid that shows a scrolled window of the storage. Only the visible slots have backing
 * slot instances; scrolling only changes the "scroll row" state (sent to the server by
 * {@link torririo.quantumflux_reforged.network.ScrollStorehousePacket} when it changes on the client).
 *
 * <p>The number of actual slot objects stays bounded by {@link #MAX_VISIBLE_ROWS} rows, regardless of how
 * large the storage grows.
 */
public class StorehouseMenu extends class_1703 {
    public static final int MAX_VISIBLE_ROWS = 6;

    private final SlotLimitedContainer storage;
    private final class_3914 access;
    private final int rows;
    private final int visibleRows;
    /** First visible row of the storage grid. */
    private int scrollRow;

    /** Client-side constructor, reading the block position and slot count from the opening packet. */
    public StorehouseMenu(int windowId, class_1661 playerInventory, class_2540 buf) {
        this(windowId, playerInventory,
                playerInventory.field_7546.method_37908().method_8321(buf.method_10811()),
                buf.method_10816());
    }

    /**
     * The client side builds a fresh container of the slot count sent in the packet, so rows and
     * viewport size match the server's.
     */
    private StorehouseMenu(int windowId, class_1661 playerInventory, @Nullable class_2586 blockEntity, int slotCount) {
        this(windowId, playerInventory, blockEntity, new SlotLimitedContainer(new QFInventory(slotCount), slotCount));
    }

    /** Server-side constructor used by the block entity's (real) {@link SlotLimitedContainer}. */
    public StorehouseMenu(int windowId, class_1661 playerInventory, StorehouseBlockEntity blockEntity, SlotLimitedContainer storage) {
        this(windowId, playerInventory, (class_2586) blockEntity, storage);
    }

    private StorehouseMenu(int windowId, class_1661 playerInventory, @Nullable class_2586 blockEntity, SlotLimitedContainer storage) {
        super(QuantumMenus.STOREHOUSE.get(), windowId);
        this.storage = storage;
        // Without a block entity or level, field_17304 replaces the positioned access.
        this.access = blockEntity != null && blockEntity.method_10997() != null
                ? class_3914.method_17392(blockEntity.method_10997(), blockEntity.method_11016())
                : class_3914.field_17304;

        // Rounds up to whole rows of 9: 10 slots give (10 + 8) / 9 = 2 rows. 0 slots give 0 rows,
        // so no viewport slots are added.
        this.rows = (storage.method_5439() + 8) / 9;
        // Caps the viewport at MAX_VISIBLE_ROWS. A 100-slot storage has 12 rows but only 6 × 9 =
        // 54 slot objects.
        this.visibleRows = Math.min(rows, MAX_VISIBLE_ROWS);

        // machine inventory (scrolled viewport slots)
        for (int viewportSlot = 0; viewportSlot < visibleRows * 9; viewportSlot++) {
            int col = viewportSlot % 9;
            int row = viewportSlot / 9;
            // The supplier is read each time the slot is used, so changing scrollRow remaps every
            // viewport slot without rebuilding any.
            this.method_7621(new ScrollingStorehouseSlot(storage, viewportSlot,
                    8 + col * 18,
                    19 + row * 18,
                    () -> this.scrollRow * 9));
        }

        // player inventory — its position depends on the number of visible machine rows
        int playerInvY = 18 + visibleRows * 18 + 14;
        // The player grid starts 14px below the machine rows. With 6 visible rows it sits at y =
        // 18 + 108 + 14 = 140, and the hotbar row is 58px lower.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player slots 9 to 35 fill the three main rows; slots 0 to 8 go in the hotbar row
                // below.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, playerInvY + 58));
        }
    }

    public int getRows() {
        return rows;
    }

    public int getVisibleRows() {
        return visibleRows;
    }

    public int getMaxScrollRow() {
        // Zero when the whole storage fits; never negative because visibleRows is at most rows.
        return rows - visibleRows;
    }

    public int getScrollRow() {
        return scrollRow;
    }

    public void setScrollRow(int scrollRow) {
        // Clamped into 0..getMaxScrollRow(), so any requested row outside that range lands on the
        // nearest end.
        this.scrollRow = Math.max(0, Math.min(scrollRow, getMaxScrollRow()));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            result = stackInSlot.method_7972();
            // Viewport slots were added first, so every index below visibleRows × 9 is a machine
            // slot.
            int storehouseSlots = visibleRows * 9;
            if (index < storehouseSlots) {
                // from the machine inventory → to the player inventory
                if (!method_7616(stackInSlot, storehouseSlots, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // from the player inventory → into the machine's stacked storage
                class_1799 remainder = storage.insertStacked(stackInSlot.method_7972(), false);
                // Nothing was accepted, so the source slot is left as it was.
                if (remainder.method_7947() == stackInSlot.method_7947()) {
                    return class_1799.field_8037;
                }
                // The source keeps only the remainder: 64 offered with 40 taken leaves 24.
                stackInSlot.method_7939(remainder.method_7947());
            }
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
        return method_17695(this.access, player, QuantumBlocks.STOREHOUSE.getBlock());
    }
}
