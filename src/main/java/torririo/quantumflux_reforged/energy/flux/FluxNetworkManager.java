/*
 * Keeps a registry of flux cores indexed both by position and by network key, sums their capacity
 * and stored energy per network, and moves energy in or out of a network's cores within a per-tick
 * budget set by the highest core rate. The cores and byKey maps must stay in step, and
 * registerCore, unregisterCore and load each update both. Each network that has transferred energy
 * gets a Flow that records this tick's usage and per-tick totals in a ring that averageIn and
 * averageOut read back. Cores and storage inventories are written to and read from a compound tag;
 * Flow metering is not saved.
 */
package torririo.quantumflux_reforged.energy.flux;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import torririo.quantumflux_reforged.inventory.QFInventory;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_4208;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side flux networks, stored in the overworld's saved data so they span all dimensions.
 * A network is a {@link NetworkKey} - personal to its owner, or shared by dye colour - and
 * exists once cores reference it. Cores register their stored energy; transfer and flow
 * metering live here.
 */
public final class FluxNetworkManager extends class_18 {
    public static final String DATA_NAME = "quantumflux_reforged_flux_networks";

    /**
     * Length of the flow ring: slots are indexed by tick modulo 20, and averages divide the ring's
     * sum by 20.
     */
    private static final int WINDOW = 20;

    /** A registered flux core. */
    public static final class CoreEntry {
        private final class_4208 pos;
        /**
         * Mutable so registerCore can move the entry to another network in place; byKey has to be
         * updated alongside it.
         */
        private NetworkKey key;
        private long capacity;
        private long rate;
        /**
         * Deposit never raises it past capacity and withdraw never lowers it below 0.
         */
        private long stored;

        private CoreEntry(class_4208 pos, NetworkKey key, long capacity, long rate, long stored) {
            this.pos = pos;
            this.key = key;
            this.capacity = capacity;
            this.rate = rate;
            this.stored = stored;
        }

        public class_4208 pos() { return pos; }

        public NetworkKey key() { return key; }

        public long capacity() { return capacity; }

        public long rate() { return rate; }

        public long stored() { return stored; }
    }

    /**
     * Per-network flow metering over a rolling window of WINDOW server ticks, driving the
     * throughput averages; {@code used} tracks what has moved in the current tick.
     */
    private static final class Flow {
        /**
         * Long.MIN_VALUE marks a Flow that has never advanced, so its first advance clears the
         * whole ring.
         */
        private long tick = Long.MIN_VALUE;
        /**
         * Energy moved in either direction during the current tick; budget subtracts it from the
         * rate ceiling, so deposits and withdrawals share one allowance per tick.
         */
        private long used;
        private final long[] in = new long[WINDOW];
        private final long[] out = new long[WINDOW];

        private void advance(long now) {
            // Further calls within the same tick leave used and the ring unchanged.
            if (now == this.tick) return;
            // Slots to clear are the ticks elapsed since the last advance, capped at WINDOW; e.g.
            // last tick 100 and now 103 give gap 3, clearing the slots for ticks 101, 102 and 103
            // (slots 1, 2, 3). If now is earlier than tick, gap is negative and nothing is
            // cleared.
            long gap = Math.min(WINDOW, this.tick == Long.MIN_VALUE ? WINDOW : now - this.tick);

            for (long i = 1; i <= gap; i++) {
                int slot = (int) Math.floorMod(now - gap + i, (long) WINDOW);

                this.in[slot] = 0;
                this.out[slot] = 0;
            }

            this.tick = now;
            // Resetting used whenever the tick changes is what renews the transfer budget.
            this.used = 0;
        }
    }

    private final Map<class_4208, CoreEntry> cores = new HashMap<>();
    /**
     * Holds the same entries as cores, listed per network in registration order, which is the
     * order transfers fill and drain them; a key is dropped once its list empties, so networks()
     * only reports keys that have cores.
     */
    private final Map<NetworkKey, List<CoreEntry>> byKey = new HashMap<>();
    /**
     * Created lazily by deposit and withdraw and never removed here.
     */
    private final Map<NetworkKey, Flow> flows = new HashMap<>();

    /** Virtual network-storage inventories, reachable from any dimension. */
    private final Map<NetworkKey, QFInventory> storages = new HashMap<>();

    public static FluxNetworkManager get(MinecraftServer server) {
        // Get-or-create under DATA_NAME, with load as the reader for existing data and the no-arg
        // constructor as the factory.
        return server.method_30002().method_17983().method_17924(
                FluxNetworkManager::load, FluxNetworkManager::new, DATA_NAME);
    }

    // ---- cores ----

    @Nullable
    public CoreEntry getCore(class_4208 pos) {
        return this.cores.get(pos);
    }

    /**
     * Insert or refresh a core's entry. On first registration the stored energy is clamped
     * to the capacity; a refresh only updates the key, capacity and rate.
     */
    public CoreEntry registerCore(class_4208 pos, NetworkKey key, long capacity, long rate,
                                  long initialStored) {
        CoreEntry entry = this.cores.get(pos);

        if (entry == null) {
            // First registration clamps stored into 0..capacity; e.g. capacity 1000 with
            // initialStored 1500 stores 1000, and -5 stores 0.
            entry = new CoreEntry(pos, key, capacity, rate, Math.max(0, Math.min(initialStored, capacity)));
            this.cores.put(pos, entry);
            this.byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(entry);
        } else {
            // A key change moves the entry between byKey lists and drops the old key when its list
            // empties; the entry's stored energy moves with it to the new network.
            if (!entry.key.equals(key)) {
                List<CoreEntry> old = this.byKey.get(entry.key);
                old.remove(entry);
                if (old.isEmpty()) this.byKey.remove(entry.key);
                entry.key = key;
                this.byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(entry);
            }

            entry.capacity = capacity;
            entry.rate = rate;
        }

        this.method_80();

        return entry;
    }

    /** Drop a core's entry, returning the energy it had stored. */
    public long unregisterCore(class_4208 pos) {
        CoreEntry entry = this.cores.remove(pos);

        // An unknown position yields 0. Otherwise the caller receives the stored amount, which
        // leaves the network totals together with the entry.
        if (entry == null) return 0;

        List<CoreEntry> list = this.byKey.get(entry.key);

        if (list != null) {
            list.remove(entry);

            if (list.isEmpty()) this.byKey.remove(entry.key);
        }

        this.method_80();

        return entry.stored;
    }

    // ---- queries ----

    public long capacity(NetworkKey key) {
        long total = 0;

        for (CoreEntry core : this.cores(key)) total += core.capacity;

        return total;
    }

    public long stored(NetworkKey key) {
        long total = 0;

        for (CoreEntry core : this.cores(key)) total += core.stored;

        return total;
    }

    public long rate(NetworkKey key) {
        long best = 0;

        // The ceiling is the largest single core rate, not a sum; e.g. cores at 1000 and 5000 give
        // 5000, and a network without cores gives 0.
        for (CoreEntry core : this.cores(key)) best = Math.max(best, core.rate);

        return best;
    }

    public Collection<CoreEntry> allCores() {
        return List.copyOf(this.cores.values());
    }

    public Set<NetworkKey> networks() {
        return Set.copyOf(this.byKey.keySet());
    }

    public int coreCount(NetworkKey key) {
        return this.cores(key).size();
    }

    /** Windowed average throughput, smoothing spike-and-idle patterns. */
    public long averageIn(NetworkKey key, long now) {
        return this.average(key, now, true);
    }

    public long averageOut(NetworkKey key, long now) {
        return this.average(key, now, false);
    }

    private long average(NetworkKey key, long now, boolean in) {
        Flow flow = this.flows.get(key);

        // Without a Flow nothing has moved on this key, so the result is 0 and no Flow is created.
        if (flow == null) return 0;

        // Advancing first zeroes slots for ticks that passed without transfers, so stale totals
        // drop out of the window.
        flow.advance(now);

        long sum = 0;

        for (long v : in ? flow.in : flow.out) sum += v;

        // Integer division by the full window; e.g. a single 2000 transfer within the last 20
        // ticks averages 100.
        return sum / WINDOW;
    }

    private List<CoreEntry> cores(NetworkKey key) {
        return this.byKey.getOrDefault(key, List.of());
    }

    // ---- transfer (virtual network storage) ----

    /**
     * Insert into the network: fills cores in registration order, throttled per tick by the
     * rate ceiling (the best core's rate).
     *
     * @return the amount accepted (simulated or actual)
     */
    public long deposit(NetworkKey key, long amount, boolean simulate, long now) {
        List<CoreEntry> cores = this.cores(key);

        // Non-positive amounts and networks without cores accept nothing, and no Flow is created
        // for them.
        if (amount <= 0 || cores.isEmpty()) return 0;

        Flow flow = this.flow(key, now);
        long room = 0;

        for (CoreEntry core : cores) room += Math.max(0, core.capacity - core.stored);

        // Moved is the smallest of the request, the free room and the remaining per-tick budget;
        // e.g. request 800, room 5000 and rate 1000 with 300 already moved this tick gives 700.
        long moved = Math.min(Math.min(amount, room), this.budget(key, flow));

        // A simulation returns here, after the Flow has been created or advanced but before any
        // core or flow total changes.
        if (moved <= 0 || simulate) return Math.max(0, moved);

        long left = moved;

        // Fills cores in byKey order, topping each up to its capacity before moving to the next.
        for (CoreEntry core : cores) {
            long take = Math.min(left, Math.max(0, core.capacity - core.stored));

            core.stored += take;
            left -= take;

            if (left <= 0) break;
        }

        flow.used += moved;
        // Added to this tick's slot, which advance cleared when the tick began.
        flow.in[(int) Math.floorMod(now, (long) WINDOW)] += moved;

        this.method_80();

        return moved;
    }

    public long withdraw(NetworkKey key, long amount, boolean simulate, long now) {
        List<CoreEntry> cores = this.cores(key);

        if (amount <= 0 || cores.isEmpty()) return 0;

        Flow flow = this.flow(key, now);
        long stored = 0;

        for (CoreEntry core : cores) stored += core.stored;

        // Mirrors deposit: limited by the request, the network's total stored energy and the
        // shared per-tick budget, then drained from cores in byKey order.
        long moved = Math.min(Math.min(amount, stored), this.budget(key, flow));

        if (moved <= 0 || simulate) return Math.max(0, moved);

        long left = moved;

        for (CoreEntry core : cores) {
            long take = Math.min(left, core.stored);

            core.stored -= take;
            left -= take;

            if (left <= 0) break;
        }

        flow.used += moved;
        flow.out[(int) Math.floorMod(now, (long) WINDOW)] += moved;

        this.method_80();

        return moved;
    }

    private Flow flow(NetworkKey key, long now) {
        // Advancing here ensures that used and the current slot belong to now before budget reads
        // them.
        Flow flow = this.flows.computeIfAbsent(key, k -> new Flow());

        flow.advance(now);

        return flow;
    }

    private long budget(NetworkKey key, Flow flow) {
        // Floors at 0 when used exceeds the current ceiling, e.g. after the highest-rate core is
        // removed during the same tick.
        return Math.max(0, this.rate(key) - flow.used);
    }

    // ---- network storage inventories ----

    /** The network's virtual storage, grown on demand; its contents are kept independent of cores. */
    public QFInventory storage(NetworkKey key, int minSlots) {
        QFInventory storage = this.storages.get(key);

        // Replaces the inventory only when it has fewer than minSlots slots, copying each old slot
        // to the same index; a smaller minSlots never shrinks it.
        if (storage == null || storage.getSlots() < minSlots) {
            QFInventory grown = new QFInventory(minSlots);

            if (storage != null) {
                for (int i = 0; i < storage.getSlots(); i++) {
                    grown.setStackInSlot(i, storage.getStackInSlot(i));
                }
            }

            // Hooks method_80 to the new inventory through method_5489, as load does for restored
            // ones.
            grown.method_5489(inv -> this.method_80());
            this.storages.put(key, grown);
            this.method_80();

            storage = grown;
        }

        return storage;
    }

    // ---- persistence ----

    @Override
    public @Nonnull class_2487 method_75(class_2487 tag) {
        class_2499 list = new class_2499();

        for (CoreEntry core : this.cores.values()) {
            // Each core is saved as its key's tag extended with the dimension id, packed block
            // position, capacity, rate and stored energy.
            class_2487 entry = core.key.toTag();

            entry.method_10582("Dim", core.pos.method_19442().method_29177().toString());
            entry.method_10544("Pos", core.pos.method_19446().method_10063());
            entry.method_10544("Capacity", core.capacity);
            entry.method_10544("Rate", core.rate);
            entry.method_10544("Stored", core.stored);
            list.add(entry);
        }

        tag.method_10566("Cores", list);

        class_2499 stores = new class_2499();

        for (Map.Entry<NetworkKey, QFInventory> store : this.storages.entrySet()) {
            // Storages are keyed the same way, with the inventory nested under "Inventory".
            class_2487 entry = store.getKey().toTag();

            entry.method_10566("Inventory", store.getValue().serializeNBT());
            stores.add(entry);
        }

        tag.method_10566("Storages", stores);

        return tag;
    }

    public static FluxNetworkManager load(class_2487 tag) {
        FluxNetworkManager manager = new FluxNetworkManager();
        // Type 10 selects compound elements.
        class_2499 list = tag.method_10554("Cores", 10);

        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            NetworkKey key = NetworkKey.fromTag(entry);

            // Entries whose key resolves to null, having neither owner nor colour, are skipped.
            if (key == null) continue;

            class_5321<class_1937> dim = class_5321.method_29179(
                    class_7924.field_41223, new class_2960(entry.method_10558("Dim")));
            class_4208 pos = class_4208.method_19443(dim, class_2338.method_10092(entry.method_10537("Pos")));
            // Stored is restored as saved, without the clamping registerCore applies.
            CoreEntry core = new CoreEntry(pos, key,
                    entry.method_10537("Capacity"), entry.method_10537("Rate"), entry.method_10537("Stored"));

            manager.cores.put(pos, core);
            // Per-key order after load follows the saved list, which method_75 writes in cores map
            // iteration order.
            manager.byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(core);
        }

        class_2499 stores = tag.method_10554("Storages", 10);

        for (int i = 0; i < stores.size(); i++) {
            class_2487 entry = stores.method_10602(i);
            NetworkKey key = NetworkKey.fromTag(entry);

            if (key == null) continue;

            class_2487 saved = entry.method_10562("Inventory");
            // Sized with QFInventory.savedSize, floored at 0, before the saved contents are read
            // into it.
            QFInventory storage = new QFInventory(Math.max(QFInventory.savedSize(saved, 0), 0));

            storage.deserializeNBT(saved);
            storage.method_5489(inv -> manager.method_80());
            manager.storages.put(key, storage);
        }

        return manager;
    }
}
