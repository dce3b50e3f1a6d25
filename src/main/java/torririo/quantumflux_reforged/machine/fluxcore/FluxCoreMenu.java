/*
 * This menu shows a core's five interface slots above the player inventory. On the server it wraps
 * the core's live container, and its data reads straight from the core's getters. On the client it
 * reads the position from the buffer, looks up the local block entity, and uses a fresh container
 * and a plain data array that syncing fills. The 11 data ints hold, per slot, a percent at even
 * indices and a delivered amount at odd ones, plus the active count last. The active count gates
 * which interface slots are enabled and where shift-clicks may go.
 */
package torririo.quantumflux_reforged.machine.fluxcore;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeProgress;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;
import torririo.quantumflux_reforged.menu.QuantumMenus;
import torririo.quantumflux_reforged.menu.SplitIntData;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class FluxCoreMenu extends class_1703 {

    /**
     * This count also sizes the core's container, its lastDelivered array and the data layout
     * here.
     */
    public static final int SLOTS = 5;

    /** Two values per slot (percent, delivered) plus the active slot count. */
    private static final int DATA_SIZE = 2 * SLOTS + 1;

    private final class_2338 corePos;
    @Nullable
    private final FluxCoreBlockEntity core;
    private final class_3913 data;

    /** Client-side constructor; the buffer holds the core's position. */
    public FluxCoreMenu(int windowId, class_1661 inventory, class_2540 buf) {
        // This reads the position that openMenu writes into the buffer.
        this(windowId, inventory, buf.method_10811());
    }

    private FluxCoreMenu(int windowId, class_1661 inventory, class_2338 corePos) {
        // The core is null here if no core is found at that position, and the empty local
        // container gets its contents from sync.
        this(windowId, inventory, corePos,
                inventory.field_7546.method_37908().method_8321(corePos) instanceof FluxCoreBlockEntity found
                        ? found : null,
                new class_1277(SLOTS));
    }

    /** Server-side constructor holding the live interface slots and data. */
    public FluxCoreMenu(int windowId, class_1661 inventory, FluxCoreBlockEntity core) {
        this(windowId, inventory, core.method_11016(), core, core.getInterfaceSlots());
    }

    private FluxCoreMenu(int windowId, class_1661 inventory, class_2338 corePos,
            @Nullable FluxCoreBlockEntity core, class_1263 container) {
        super(QuantumMenus.FLUX_CORE.get(), windowId);
        this.corePos = corePos;
        this.core = core;
        // The live data view is only used when the core has a level that is not client-side.
        // Otherwise a plain array receives the synced values.
        boolean server = core != null && core.method_10997() != null && !core.method_10997().field_9236;
        this.data = server ? new class_3913() {
            @Override
            public int method_17390(int index) {
                // Index 10 is the active count. Other indices map to slot = index / 2, so index 7
                // means the delivered amount for slot 3.
                if (index == DATA_SIZE - 1) return core.getActiveSlots();
                int slot = index / 2;
                class_1799 in = core.getInterfaceSlots().method_5438(slot);
                if (index % 2 == 0) {
                    // The percent is 0 for empty or non-upgradeable stacks.
                    if (!UpgradeableItem.canUpgrade(in)) return 0;
                    return UpgradeProgress.percent(UpgradeableItem.progress(in),
                            GearTiers.get(in));
                }
                // The long delivered amount is clamped to Integer.MAX_VALUE before it is returned
                // as an int.
                return (int) Math.min(Integer.MAX_VALUE, core.getLastDelivered(slot));
            }

            @Override
            public void method_17391(int index, int value) {
                // read-only: values come from the core
            }

            @Override
            public int method_17389() {
                return DATA_SIZE;
            }
        } : new class_3919(DATA_SIZE);
        method_17360(new SplitIntData(this.data));

        for (int i = 0; i < SLOTS; i++) {
            final int index = i;
            // The slots sit in one row at y 24: slot 0 at x 44, and slot 4 at 44 + 4·18 = 116.
            method_7621(new class_1735(container, i, 44 + i * 18, 24) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    // Only UpgradeableItem stacks are accepted, and each slot holds at most one
                    // item.
                    return stack.method_7909() instanceof UpgradeableItem;
                }

                @Override
                public int method_7675() {
                    return 1;
                }

                // This reads the data view, so a client-side slot is enabled according to the last
                // synced active count.
                @Override
                public boolean method_7682() {
                    // Only the first tier-count slots are usable.
                    return index < FluxCoreMenu.this.getActiveSlots();
                }
            });
        }

        // Standard 3x9 inventory + hotbar layout.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Menu indices 5–31 map to inventory 9–35 in rows at y 84, 102 and 120. Menu
                // indices 32–40 map to the hotbar (inventory 0–8) at y 142.
                method_7621(new class_1735(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            method_7621(new class_1735(inventory, column, 8 + column * 18, 142));
        }
    }

    @Nullable
    public FluxCoreBlockEntity getCore() {
        return core;
    }

    /** Active (unlocked) slot count 0..5, synced from the core. */
    public int getActiveSlots() {
        // The active count is the last data index, 2·5 = 10.
        return data.method_17390(DATA_SIZE - 1);
    }

    /** Upgrade progress percent of the item in {@code slot} (0 when it can't be upgraded). */
    public int getPercent(int slot) {
        // The percent for slot 2 is read from index 4.
        return data.method_17390(slot * 2);
    }

    /** Flux delivered to {@code slot} on the core's last charge pass. */
    public int getDelivered(int slot) {
        // The delivered amount for slot 2 is read from index 5.
        return data.method_17390(slot * 2 + 1);
    }

    // Shift-click: upgradeable items go to the unlocked interface slots; interface contents go to the inventory.
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Interface slots occupy menu indices 0–4, and everything after them is the player
        // inventory.
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        if (index < SLOTS) {
            // With the reverse flag set, interface items fill the player slots from the end, so
            // the hotbar is tried first.
            if (!this.method_7616(stack, SLOTS, this.field_7761.size(), true)) return class_1799.field_8037;
        } else if (stack.method_7909() instanceof UpgradeableItem) {
            // The target range stops at the active count. At tier 0 the range is 0..0 and nothing
            // moves.
            if (!this.method_7616(stack, 0, Math.min(SLOTS, getActiveSlots()), false)) return class_1799.field_8037;
        } else {
            // Non-upgradeable inventory items are not moved at all.
            return class_1799.field_8037;
        }
        // An emptied slot is cleared. A partly moved stack only marks its slot as changed.
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        // Returning the copy, rather than the empty stack, reports that something moved.
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays valid only while a core exists and is not removed, with the player within
        // 16 blocks of the block's center (256 is 16 squared).
        return core != null && !core.method_11015()
                && player.method_5649(corePos.method_10263() + 0.5, corePos.method_10264() + 0.5,
                        corePos.method_10260() + 0.5) <= 256.0;
    }
}
