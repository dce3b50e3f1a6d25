package torririo.quantumflux_reforged.block.entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.energy.QFEnergyStorage;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1263;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * Shared BlockEntity base. Subclasses override {@link #writeData}/{@link #readData}
 * to save and load their own fields — no boilerplate NBT plumbing.
 *
 * <p>Also exposes the energy and item accessors machines can override, and a
 * shared neighbour-push helper that looks up adjacent energy storages via
 * platform services.
 */
public abstract class QuantumBlockEntity extends class_2586 {

    /**
     * Counts tick() calls and drives sendUpdateWithInterval. The base writeData does not store it,
     * so it starts again at 0 whenever the entity is created or loaded.
     */
    protected int ticksElapsed;

    protected QuantumBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** Serializes this entity's own fields. Called by both the disk and sync paths. */
    protected void writeData(class_2487 tag, boolean forSync) {
    }

    /** Deserializes this entity's own fields. Called by both the disk and sync paths. */
    protected void readData(class_2487 tag, boolean forSync) {
    }

    /**
     * Final overrides keep the disk ({@code saveAdditional}) and network-sync
     * ({@code getUpdateTag}) paths routed through the same
     * {@link #writeData}/{@link #readData} pair.
     */
    @Override
    protected final void method_11007(class_2487 tag) {
        super.method_11007(tag);
        writeData(tag, false);
    }

    @Override
    public final void method_11014(class_2487 tag) {
        super.method_11014(tag);
        readData(tag, false);
    }

    @Nonnull
    @Override
    public final class_2487 method_16887() {
        // This builds a fresh tag and does not call super, so the client receives only what
        // writeData writes with forSync true.
        class_2487 tag = new class_2487();
        writeData(tag, true);
        return tag;
    }

    /** Vanilla's block entity update packet, keyed off {@link #method_16887()}. */
    @Nullable
    public final class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    /**
     * Push the current block state + NBT sync tag to every client tracking this
     * block. Use sparingly on server-side state changes the client needs to
     * see (status, progress, crafting state) — every call is a packet per
     * tracking player.
     */
    public final void sendUpdate() {
        // With no level, or when field_9236 is true, nothing is marked dirty or sent.
        // pushEnergyToNeighbors uses the same guard.
        if (field_11863 == null || field_11863.field_9236) {
            return;
        }
        method_5431();
        class_2680 state = method_11010();
        // The old and new state are the same, so the world does not change. The call only triggers
        // the client update.
        field_11863.method_8413(field_11867, state, state, 2);
    }

    /** Base per-tick hook: advances the shared counter that interval logic relies on. */
    protected void tick() {
        ticksElapsed++;
    }

    /** Send an update packet every {@code interval} ticks. Returns true on sends. */
    protected boolean sendUpdateWithInterval(int interval) {
        // interval must not be 0, or the modulo throws ArithmeticException. tick() increments
        // first, so with interval 20 a send happens when the counter reads 20, 40, 60 and so on.
        if (ticksElapsed % interval == 0) {
            sendUpdate();
            return true;
        }
        return false;
    }

    /** Override on machines that expose a QF energy face. */
    @Nullable
    public IQFEnergyStorage getEnergyStorage(@Nullable class_2350 side) { return null; }

    /** Override on machines with inventory slots. */
    @Nullable
    public class_1263 getItemContainer(@Nullable class_2350 side) { return null; }

    /**
     * Push energy from the given storage into whatever energy consumers touch
     * this block, found via {@code Services.PLATFORM.findBlockEnergy}.
     * Returns the amount pushed.
     */
    protected int pushEnergyToNeighbors(QFEnergyStorage storage, int maxPerTick) {
        if (field_11863 == null || field_11863.field_9236) return 0;
        // The budget is the smaller of the stored energy and maxPerTick. For example, with 500
        // stored and a max of 200, at most 200 moves this call. Sides earlier in values() order
        // get first claim on it.
        int available = Math.min(storage.getEnergyStored(), maxPerTick);
        if (available <= 0) return 0;
        int pushed = 0;
        // Push to all neighbors every tick — a receiver with no room returns 0.
        for (class_2350 direction : class_2350.values()) {
            // Stop once the budget is spent, so no later side is offered 0.
            if (available - pushed <= 0) break;
            IQFEnergyStorage target = Services.PLATFORM.findBlockEnergy(
                    field_11863, field_11867.method_10093(direction), direction.method_10153());
            if (target == null) continue;
            // Only the amount the target actually accepted is extracted. A partly full receiver
            // does not drain more than it took.
            int accepted = target.receiveEnergy(available - pushed, false);
            if (accepted > 0) {
                storage.extractEnergyInternal(accepted, false);
                pushed += accepted;
            }
        }
        return pushed;
    }

    @Nullable
    @Override
    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
