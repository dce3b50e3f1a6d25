// Stand-in for Minecraft's net.minecraft.world.World (intermediary class_1937): block states, block entities and entities held in plain maps.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    /** isClient */
    public final boolean field_9236;
    /** random */
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> registryKey;
    protected long time;
    private final Map<Long, class_2680> states = new LinkedHashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2586, class_5558<?>> blockEntityTickers = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final Set<Long> redstonePowered = new HashSet<>();
    private final class_2784 border = new class_2784();
    private final class_8109 damageSources = new class_8109();

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() { return registryKey; }

    /** getServer: null on the client. */
    @Override
    public abstract MinecraftServer method_8503();

    /** getRecipeManager */
    public abstract class_1863 method_8433();

    /** getDamageSources */
    public class_8109 method_48963() { return damageSources; }

    /** getTime */
    public long method_8510() { return time; }

    @Override
    public class_5819 method_8409() { return field_9229; }

    // ---- blocks ----

    /** isOutOfHeightLimit: outside y -64..319. */
    public boolean method_31606(class_2338 pos) { return pos.method_10264() < -64 || pos.method_10264() >= 320; }

    /** canSetBlock */
    public boolean method_8477(class_2338 pos) {
        // Rejects an x or z of exactly -30000000, which Minecraft accepts because its range runs
        // from -30000000 inclusive to 30000000 exclusive.
        return !method_31606(pos) && Math.abs(pos.method_10263()) < 30000000 && Math.abs(pos.method_10260()) < 30000000;
    }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) { return Math.abs(chunkX) < 1875000 && Math.abs(chunkZ) < 1875000; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Positions never set, including those outside the height limit, read as plain air, unlike
        // Minecraft, which gives void air above or below the height limit.
        class_2680 state = states.get(pos.method_10063());
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    /** setBlockState: as a chunk does: the old block's onStateReplaced, then the block entity created, kept or dropped; neighbours told when flag 1 is set. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!method_8477(pos)) return false;
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        long key = pos.method_10063();
        if (state.method_26215()) states.remove(key); else states.put(key, state);
        class_2248 block = state.method_26204();
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, (flags & 64) != 0);
        else if (!old.method_27852(block) && old.method_31709()) method_8544(pos);
        if (!method_8320(pos).method_27852(block)) return false;
        if (state.method_31709()) {
            class_2586 be = blockEntities.get(key);
            if (be == null) {
                be = ((class_2343) block).method_10123(pos, state);
                if (be != null) method_8438(be);
            } else {
                be.method_31664(state);
                updateTicker(be);
            }
        }
        method_8413(pos, old, state, flags);
        // Only the six neighbour updates are sent here; Minecraft also runs shape updates on the
        // neighbours unless flag 16 is set, and updates lighting, heightmaps and comparators.
        if ((flags & 1) != 0 && !field_9236) {
            for (class_2350 dir : new class_2350[] {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033, class_2350.field_11036, class_2350.field_11043, class_2350.field_11035}) {
                class_2338 neighbor = pos.method_10093(dir);
                class_2680 ns = method_8320(neighbor);
                ns.method_26204().method_9612(ns, this, neighbor, old.method_26204(), pos, false);
            }
        }
        return true;
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        // Always leaves air, whereas Minecraft puts back the block of the fluid at the position,
        // so removing a waterlogged block there leaves water.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    @Override
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_20290(2001, pos, class_2248.method_9507(state));
        if (drop) {
            class_2586 be = state.method_31709() ? method_8321(pos) : null;
            class_2248.method_9511(state, this, pos, be, breakingEntity, class_1799.field_8037);
        }
        // Also leaves air instead of the fluid's block, and emits no block-destroy game event as
        // Minecraft does.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** getBlockEntity: the one at pos, made on demand for a block that has one. */
    @Override
    public class_2586 method_8321(class_2338 pos) {
        class_2586 be = blockEntities.get(pos.method_10063());
        if (be == null || be.method_11015()) {
            class_2680 state = method_8320(pos);
            if (!state.method_31709()) return null;
            be = ((class_2343) state.method_26204()).method_10123(pos.method_10062(), state);
            if (be != null) method_8438(be);
        }
        return be;
    }

    /** addBlockEntity */
    public void method_8438(class_2586 be) {
        be.method_31662(this);
        be.method_10996();
        class_2586 old = blockEntities.put(be.method_11016().method_10063(), be);
        if (old != null && old != be) {
            old.method_11012();
            blockEntityTickers.remove(old);
        }
        updateTicker(be);
    }

    /** The block entities in the world (what the world renderer walks through its chunks). */
    public java.util.Collection<class_2586> blockEntities() { return blockEntities.values(); }

    /** removeBlockEntity */
    public void method_8544(class_2338 pos) {
        class_2586 be = blockEntities.remove(pos.method_10063());
        if (be != null) {
            be.method_11012();
            blockEntityTickers.remove(be);
        }
    }

    private void updateTicker(class_2586 be) {
        class_5558<?> ticker = be.method_11010().method_31708(this, be.method_11017());
        if (ticker == null) blockEntityTickers.remove(be); else blockEntityTickers.put(be, ticker);
    }

    /** tickBlockEntities: runs each block entity's ticker for the block now at its position. */
    public void method_18471() {
        for (Map.Entry<class_2586, class_5558<?>> e : new ArrayList<>(blockEntityTickers.entrySet())) {
            class_2586 be = e.getKey();
            if (be.method_11015()) {
                blockEntityTickers.remove(be);
                continue;
            }
            class_2338 pos = be.method_11016();
            class_2680 state = method_8320(pos);
            if (be.method_11017().method_20526(state)) tick(e.getValue(), pos, state, be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tick(class_5558<T> ticker, class_2338 pos, class_2680 state, class_2586 be) {
        ticker.method_31663(this, pos, state, (T) be);
    }

    /** isReceivingRedstonePower: the flag a run set for the position. */
    @Override
    public boolean method_49803(class_2338 pos) { return redstonePowered.contains(pos.method_10063()); }

    /** Stand-in only: powers or unpowers a position, as a lever beside it would. */
    public void setReceivingRedstonePower(class_2338 pos, boolean powered) {
        if (powered) redstonePowered.add(pos.method_10063()); else redstonePowered.remove(pos.method_10063());
    }

    @Override
    public class_2784 method_8621() { return border; }

    /** updateListeners: no renderer or tracking players to tell in the stand-in. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}

    /** setBlockBreakingInfo: drawing only. */
    public void method_8517(int entityId, class_2338 pos, int progress) {}

    // ---- entities ----

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** iterateEntities: every entity not removed, in the order they joined. */
    public Iterable<class_1297> method_27909() {
        entities.removeIf(class_1297::method_31481);
        return new ArrayList<>(entities);
    }

    /** getEntityById */
    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id && !e.method_31481()) return e;
        return null;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : entities) {
            if (entityClass.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box)) {
                T t = entityClass.cast(e);
                if (predicate.test(t)) list.add(t);
            }
        }
        return list;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> list = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !e.method_31481()) list.add(p);
        return list;
    }

    // ---- sound, particles, events: no-ops ----

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}

    /** playSound */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}

    /** playSound (client-side, local) */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {}

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {}

    /**
     * Drops the event, whereas Minecraft sends it to nearby players on the server or plays its
     * effect on the client.
     */
    @Override
    public void method_20290(int eventId, class_2338 pos, int data) {}
}
