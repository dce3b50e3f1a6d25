package torririo.quantumflux_reforged.machine.storehouse;

import java.util.UUID;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.entity.TieredBlockEntity;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.NetworkNode;
import torririo.quantumflux_reforged.inventory.QFInventory;
import torririo.quantumflux_reforged.inventory.SlotLimitedContainer;
import torririo.quantumflux_reforged.machine.MachineTier;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

/**
 * Holds only owner, color and any legacy items not yet migrated. The stacks themselves live in the
 * network's shared store.
 */
public class StorehouseBlockEntity extends TieredBlockEntity
        implements class_3908, NetworkNode {

    @Nullable private UUID owner;
    private int colorId = -1;

    /** Items carried over from saves that stored their contents on the block entity; migrated into the
     * network inventory when the network storage is accessed. */
    @Nullable private class_2487 legacyInventory;

    public StorehouseBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.STOREHOUSE.getBlockEntityType(), pos, state, MachineTier.BASIC);
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        method_5431();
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
        if (this.colorId != colorId) {
            this.colorId = colorId;
            method_5431();
            sendUpdate();
        }
    }

    /** The slot capacity of a Storehouse at the given tier: scaled rows, capped, nine slots per row. */
    public static int slotsFor(MachineTier tier) {
        // The creative tier takes its slot count straight from config, with no row cap and no
        // multiple of nine enforced.
        if (tier.isCreative()) {
            return QFConfig.STOREHOUSE_CREATIVE_SLOTS.get().intValue();
        }
        int rows = tier.scale(QFConfig.STOREHOUSE_BASE_ROWS.get().intValue(), QFConfig.STOREHOUSE_ROW_MULTIPLIER.get().doubleValue());
        // Rows are capped before multiplying. A tier that scales to 12 rows with a cap of 8 gives
        // 72 slots.
        return Math.min(rows, QFConfig.STOREHOUSE_MAX_ROWS.get().intValue()) * 9;
    }

    /** The size of the per-network item store. */
    public static int networkSlots() {
        // Every network store is sized as for the quantum tier, whatever the tier of the block
        // that opens it.
        return slotsFor(MachineTier.QUANTUM);
    }

    /** The slot count of this specific block. */
    public int getSlotCount() {
        return slotsFor(getTier());
    }

    /** The view over this block's windowed slice of the network inventory, or null when detached. Every
     * storehouse on the network views the same stacks, so filling any of them fills them all. */
    @Nullable public SlotLimitedContainer getStorage() {
        NetworkKey key = getNetworkKey();
        // On the client, when detached, or with no server, there is no network store to view.
        if (key == null || method_10997() == null || method_10997().field_9236
                || method_10997().method_8503() == null) {
            return null;
        }
        QFInventory store = FluxNetworkManager.get(method_10997().method_8503())
                .storage(key, Math.max(networkSlots(), getSlotCount()));
        // Migration runs on every access while legacy items remain, and each run marks the block
        // changed.
        migrateLegacy(store);
        return new SlotLimitedContainer(store, getSlotCount());
    }

    /** Carries over items from the pre-network format into the network inventory. Whatever does not
     * fit stays in the legacy buffer to retry the next time the storage is accessed. */
    private void migrateLegacy(QFInventory store) {
        if (legacyInventory == null) {
            return;
        }
        class_2499 remaining = new class_2499();
        // 10 is the compound tag type, so only compound entries are read.
        class_2499 items = legacyInventory.method_10554("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = class_1799.method_7915(items.method_10602(i));
            // Empty entries are dropped. When the store cannot take all of a stack, only the
            // leftover is kept.
            class_1799 left = stack.method_7960() ? class_1799.field_8037 : store.insertItemStacked(stack, false);
            if (!left.method_7960()) {
                class_2487 entry = new class_2487();
                left.method_7953(entry);
                remaining.add(entry);
            }
        }
        // An emptied buffer is set back to null so later accesses skip migration entirely.
        if (remaining.isEmpty()) {
            legacyInventory = null;
        } else {
            legacyInventory = new class_2487();
            legacyInventory.method_10566("Items", remaining);
        }
        method_5431();
    }

    /** Drops the legacy items not yet migrated, so they don't vanish with a broken block. */
    public void dropLegacy(class_1937 level, class_2338 pos) {
        if (legacyInventory == null) {
            return;
        }
        class_2499 items = legacyInventory.method_10554("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    class_1799.method_7915(items.method_10602(i)));
        }
        // Cleared so the same items cannot drop a second time.
        legacyInventory = null;
    }

    @Override
    @Nullable public class_1263 getItemContainer(@Nullable class_2350 side) {
        // Automation sees no container on the client or when there is no network.
        return getStorage();
    }

    @Override
    @Nullable public class_1703 createMenu(int windowId, class_1661 playerInventory, class_1657 player) {
        SlotLimitedContainer storage = getStorage();
        // No storage means no menu, so nothing opens.
        return storage == null ? null : new StorehouseMenu(windowId, playerInventory, this, storage);
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        super.writeData(tag, forSync);
        if (owner != null) {
            tag.method_25927("Owner", owner);
        }
        tag.method_10569("Color", colorId);
        // Legacy items are saved to disk but never sent to clients.
        if (legacyInventory != null && !forSync) {
            tag.method_10566("LegacyItems", legacyInventory);
        }
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);
        owner = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
        int previousColor = colorId;
        colorId = tag.method_10545("Color") ? tag.method_10550("Color") : -1;
        if (previousColor != colorId) {
            NetworkNode.colorChanged(this);
        }
        // LegacyItems takes priority over the older Inventory key. With neither key present, the
        // current buffer is left as it is.
        if (tag.method_10545("LegacyItems")) {
            legacyInventory = tag.method_10562("LegacyItems");
        } else if (tag.method_10545("Inventory")) {
            // Older saves kept the contents directly on the block under another key.
            legacyInventory = tag.method_10562("Inventory");
        }
    }
}
