// Stand-in for Team Reborn Energy's team.reborn.energy.api.EnergyStorage (3.0.x): energy exposed through Fabric API lookups.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public interface EnergyStorage {
    /** Block energy by side (the side may be null). */
    BlockApiLookup<EnergyStorage, class_2350> SIDED =
            BlockApiLookup.get(new class_2960("teamreborn", "sided_energy"), EnergyStorage.class, class_2350.class);

    /** Item energy, in the item's container context. */
    ItemApiLookup<EnergyStorage, ContainerItemContext> ITEM =
            ItemApiLookup.get(new class_2960("teamreborn", "energy"), EnergyStorage.class, ContainerItemContext.class);

    default boolean supportsInsertion() {
        return true;
    }

    /** Inserts up to maxAmount; returns what was inserted (kept only if the transaction commits). */
    long insert(long maxAmount, TransactionContext transaction);

    default boolean supportsExtraction() {
        return true;
    }

    /** Extracts up to maxAmount; returns what was extracted (kept only if the transaction commits). */
    long extract(long maxAmount, TransactionContext transaction);

    long getAmount();

    long getCapacity();
}
