package torririo.quantumflux_reforged.machine.fluxcore;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.entity.QuantumBlockEntity;
import torririo.quantumflux_reforged.energy.flux.FluxCoreTiers;
import torririo.quantumflux_reforged.energy.flux.FluxNetworkManager;
import torririo.quantumflux_reforged.energy.flux.FluxNetworks;
import torririo.quantumflux_reforged.energy.flux.FluxText;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.NetworkNode;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeProgress;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1264;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_4208;
import net.minecraft.server.MinecraftServer;

/**
 * State for one flux core. It registers with the server-wide {@link FluxNetworkManager} (which holds
 * the stored energy while registered) and spends network flux on upgrading the items in its interface slots.
 */
public class FluxCoreBlockEntity extends QuantumBlockEntity implements NetworkNode {

    /**
     * Re-checks run on ticks 1, 41, 81 and so on. These always leave a remainder of 1 when divided
     * by 10, so they never fall on a visual sync, which uses a remainder of 3.
     */
    private static final int CHECK_INTERVAL_TICKS = 40;

    /** Who placed this core; part of its network key. */
    @Nullable
    private UUID owner;
    /** Dye network color of this core (-1 = unlinked). */
    private int colorId = -1;

    /** Energy held while not registered with the manager. */
    private long ownStored;
    /** Current tier 0..5, recomputed from the world each check. */
    private int tier;

    /**
     * The -1 values force the first sync to send an update.
     */
    private int lastSyncedFill = -1;
    private int lastSyncedTier = -1;
    /** Tier last applied to the structure (-1 = unknown, forces a first application). */
    private int formedLayers = -1;
    /** Glow level last applied to the structure (-1 = none yet). */
    private int glow = -1;
    /** The 5 interface slots; the first {@code tier} of them are charged. */
    private final class_1277 interfaceSlots = new class_1277(FluxCoreMenu.SLOTS);
    /** Per-slot flux received on the previous charge pass (drives the menu bars). */
    private final long[] lastDelivered = new long[FluxCoreMenu.SLOTS];

    public FluxCoreBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.FLUX_CORE.getBlockEntityType(), pos, state);
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        // The network key includes the owner, so changing the owner has to re-resolve
        // registration.
        method_5431();
        // The network may be keyed by this owner: re-resolve so the core joins/splits correctly.
        revalidate();
    }

    @Nullable
    @Override
    public UUID getOwnerUuid() {
        return owner;
    }

    @Nullable
    public UUID getOwner() {
        return owner;
    }

    @Override
    public int getColorId() {
        return colorId;
    }

    @Override
    public void setColorId(int colorId) {
        this.colorId = colorId;
        method_5431();
        // The color is pushed to clients before the network is re-resolved.
        sendUpdate();
        revalidate();
    }

    @Nullable
    @Override
    public NetworkKey getNetworkKey() {
        return NetworkKey.of(owner, colorId);
    }

    public int getTier() {
        return tier;
    }

    // --- manager + energy -----------------------------------------------------

    @Nullable
    private FluxNetworkManager manager() {
        // Null on the client or before the world is set, so every manager-backed path is server
        // only.
        MinecraftServer server = field_11863 == null || field_11863.field_9236 ? null : field_11863.method_8503();
        return server == null ? null : FluxNetworkManager.get(server);
    }

    private class_4208 globalPos() {
        return class_4208.method_19443(field_11863.method_27983(), field_11867);
    }

    /** Stored energy: the manager's figure while registered, else this core's own balance. */
    public long getStored() {
        // While registered, the manager's figure wins over ownStored.
        FluxNetworkManager manager = manager();
        if (manager != null) {
            FluxNetworkManager.CoreEntry entry = manager.getCore(globalPos());
            if (entry != null) return entry.stored();
        }
        return ownStored;
    }

    /** Whether this core is registered in the manager. */
    public boolean isRegistered() {
        FluxNetworkManager manager = manager();
        return manager != null && manager.getCore(globalPos()) != null;
    }

    // --- ticking --------------------------------------------------------------

    @Override
    protected void tick() {
        super.tick();
        // Periodic re-check catches structure changes without events.
        if (ticksElapsed % CHECK_INTERVAL_TICKS == 1) revalidate();
        chargeInterfaceItems();
        if (ticksElapsed % 10 == 3) syncVisuals();
    }

    /** Opens the core's interface menu for the player (server only). */
    public void openMenu(class_3222 player) {
        FluxCoreBlockEntity core = this;
        Services.PLATFORM.openExtendedMenu(player, new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471("block.quantumflux_reforged.flux_core");
            }

            @Override
            public class_1703 createMenu(int windowId, class_1661 inventory, class_1657 menuPlayer) {
                return new FluxCoreMenu(windowId, inventory, core);
            }
        }, buf -> buf.method_10807(field_11867));
    }

    /** The interface slots, shared with the menu. */
    public class_1277 getInterfaceSlots() {
        return interfaceSlots;
    }

    /** Active (unlocked) slots = tier, 0..5. */
    public int getActiveSlots() {
        return tier;
    }

    /** Flux delivered to {@code slot} on the last charge pass (menu bar figure). */
    public long getLastDelivered(int slot) {
        return lastDelivered[slot];
    }

    /**
     * Upgrade pass: splits the network's rate evenly across the active interface slots holding
     * upgradeable items, withdraws each slot's share (capped by {@link UpgradeProgress#requiredRate}),
     * and steps the stack's upgrade progress, raising its tier on a level-up.
     */
    private void chargeInterfaceItems() {
        NetworkKey key = getNetworkKey();
        // The bars are reset first so that every early return leaves them at zero.
        Arrays.fill(lastDelivered, 0L);
        // Charging needs the server, a network key, a formed tier and registration with the
        // manager.
        if (field_11863 == null || field_11863.field_9236 || key == null || tier <= 0 || !isRegistered()) return;
        int count = 0;
        for (int slot = 0; slot < tier; slot++) {
            if (UpgradeableItem.canUpgrade(interfaceSlots.method_5438(slot))) count++;
        }
        if (count == 0) return;
        // Integer division splits the rate evenly. For example, a rate of 1000 over 3 slots gives
        // 333 each, and the 1 left over is not offered.
        long share = FluxNetworks.rate(field_11863, key) / count;
        for (int slot = 0; slot < tier; slot++) {
            class_1799 stack = interfaceSlots.method_5438(slot);
            if (!UpgradeableItem.canUpgrade(stack)) continue;
            int current = GearTiers.get(stack);
            // No slot is offered more than its current tier can take.
            long offered = Math.min(share, UpgradeProgress.requiredRate(current));
            long delivered = FluxNetworks.withdraw(field_11863, key, offered, false);
            lastDelivered[slot] = delivered;
            UpgradeProgress.State state = UpgradeableItem.progress(stack);
            UpgradeProgress.Outcome outcome = UpgradeProgress.step(state, current, delivered);
            if (outcome == UpgradeProgress.Outcome.LEVEL_UP) {
                GearTiers.set(stack, current + 1);
                levelUpEffect();
            }
            // Progress is written back every pass, but the block entity is marked dirty only when
            // the outcome is not NONE.
            UpgradeableItem.saveProgress(stack, state);
            if (outcome != UpgradeProgress.Outcome.NONE) method_5431();
        }
    }

    private void levelUpEffect() {
        field_11863.method_8396(null, field_11867, class_3417.field_14709, class_3419.field_15245, 0.8f, 1.2f);
        if (field_11863 instanceof class_3218 server) {
            server.method_14199(class_2398.field_11207, field_11867.method_10263() + 0.5,
                    field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5, 30, 0.6, 0.6, 0.6, 0.05);
        }
    }

    /**
     * Re-scans the structure: a formed structure with a network key registers with the manager at its
     * tier; otherwise the core unregisters and keeps the stored energy as its own balance.
     */
    public void revalidate() {
        FluxNetworkManager manager = manager();
        // Null means this is the client, or the server is not available yet.
        if (manager == null) return; // level/server not ready; the next check retries
        int layers = FluxCoreStructure.countLayers(field_11863, field_11867);
        // An UNKNOWN count leaves the tier and registration as they are until the next check.
        if (layers == FluxCoreStructure.UNKNOWN) return;
        class_4208 pos = globalPos();
        NetworkKey key = getNetworkKey();
        if (layers == 0 || key == null) {
            if (manager.getCore(pos) != null) {
                // Keep the stored energy as this core's own balance until it registers again.
                ownStored = manager.unregisterCore(pos);
                method_5431();
            }
            tier = 0;
            updateFormed();
            return;
        }
        tier = layers;
        // The core's own balance is handed to the manager as the registered starting figure.
        manager.registerCore(pos, key, FluxCoreTiers.capacity(layers),
                FluxCoreTiers.ratePerTick(layers), ownStored);
        updateFormed();
    }

    /** Applies the formed state to the structure and this block when the tier changes. */
    private void updateFormed() {
        // Runs only on a tier change. Because formedLayers starts at -1, the first call always
        // applies, even at tier 0.
        if (tier == formedLayers) return;
        formedLayers = tier;
        glow = -1; // force the glow to be applied again
        FluxCoreStructure.applyFormed(field_11863, field_11867, tier);
        class_2680 state = method_11010();
        boolean formed = tier > 0;
        // The block state is rewritten only if it has FORMED and the value differs. Flag 2 sends
        // the change to clients.
        if (state.method_28498(FluxCoreBlock.FORMED) && state.method_11654(FluxCoreBlock.FORMED) != formed) {
            field_11863.method_8652(field_11867, state.method_11657(FluxCoreBlock.FORMED, formed), 2);
        }
    }

    /**
     * Moves the structure's glow toward the fill ratio in 5 levels, with some slack before changing
     * so it doesn't flicker.
     */
    private void updateGlow() {
        if (tier <= 0) return;
        // Rounds to levels 0..4. For example, 620 permille gives round(2.48) = 2.
        int target = Math.round(fillPermille / 250f);
        // The glow moves only when the fill is more than 140 permille from the current level's
        // center. The halfway point is 125, so this leaves 15 permille of slack. From level 2
        // (center 500), 630 stays at 2 and 645 moves to 3.
        if (glow < 0 || (target != glow && Math.abs(fillPermille - glow * 250) > 140)) {
            glow = target;
            FluxCoreStructure.applyGlow(field_11863, field_11867, tier, target);
        }
    }

    private void syncVisuals() {
        long capacity = FluxCoreTiers.capacity(tier);
        // Capped at 1000. For example, 2500 stored of 10000 capacity gives 250. A capacity of 0 or
        // less (tier 0) reads as 0.
        fillPermille = capacity <= 0 ? 0 : (int) Math.min(1000L, getStored() * 1000L / capacity);
        updateGlow();
        // Clients are updated only when the fill or the tier actually changes.
        if (fillPermille != lastSyncedFill || tier != lastSyncedTier) {
            lastSyncedFill = fillPermille;
            lastSyncedTier = tier;
            sendUpdate();
        }
    }

    /** Client-side set of loaded cores. */
    public static final Set<FluxCoreBlockEntity> CLIENT_CORES =
            Collections.newSetFromMap(new IdentityHashMap<>());

    @Override
    public void method_31662(class_1937 level) {
        super.method_31662(level);
        // Cores are tracked by identity and only on the client. Removal below is unconditional, so
        // server instances are never left in the set.
        if (level != null && level.field_9236) CLIENT_CORES.add(this);
    }

    @Override
    public void method_11012() {
        super.method_11012();
        CLIENT_CORES.remove(this);
    }

    public int getFillPermille() {
        return fillPermille;
    }

    /** Synced fill ratio in permille, 0..1000. */
    private int fillPermille;

    /** Breaking the block: drop the interface items, clear the structure's formed state and leave the network. */
    public void onBroken() {
        if (field_11863 != null) {
            class_1264.method_5451(field_11863, field_11867, interfaceSlots);
            // Clears the structure's formed state whatever tier was last applied.
            FluxCoreStructure.applyFormed(field_11863, field_11867, 0);
        }
        FluxNetworkManager manager = manager();
        if (manager != null) manager.unregisterCore(globalPos());
    }

    /** Sends the core's status to the player; {@code explainStructure} also names the next tier's first missing block. */
    public void sendStatus(class_1657 player, boolean explainStructure) {
        // The client has no world scan, so it shows the cached tier.
        int layers = field_11863.field_9236 ? tier : FluxCoreStructure.countLayers(field_11863, field_11867);
        NetworkKey key = getNetworkKey();
        class_2561 network = key != null
                ? key.displayName()
                : class_2561.method_43471("message.quantumflux_reforged.flux_core.no_network");
        player.method_43496(class_2561.method_43469("message.quantumflux_reforged.flux_core.header",
                Math.max(layers, 0), network));
        player.method_43496(class_2561.method_43469("message.quantumflux_reforged.flux_core.energy",
                FluxText.compact(getStored()),
                FluxText.compact(FluxCoreTiers.capacity(Math.max(layers, 0))),
                FluxText.compact(FluxCoreTiers.ratePerTick(Math.max(layers, 0)))));
        if (key == null) {
            player.method_43496(class_2561.method_43471(
                    "message.quantumflux_reforged.flux_core.needs_owner_or_dye"));
        }
        // The missing-block hint appears only for a known count below the maximum tier, and names
        // the next tier's first gap.
        if (explainStructure && layers >= 0 && layers < FluxCoreTiers.MAX_TIER) {
            int next = layers + 1;
            class_2338 missing = FluxCoreStructure.firstMissing(field_11863, field_11867, next);
            if (missing != null) {
                player.method_43496(class_2561.method_43469(
                        "message.quantumflux_reforged.flux_core.missing", next,
                        FluxCoreStructure.expectedAt(field_11867, missing, next).method_9518(),
                        missing.method_10263(), missing.method_10264(), missing.method_10260()));
            }
        }
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state,
            class_2586 blockEntity) {
        if (blockEntity instanceof FluxCoreBlockEntity core) core.tick();
    }

    // --- persistence ----------------------------------------------------------

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        if (owner != null) tag.method_25927("Owner", owner);
        tag.method_10569("Color", colorId);
        // Saves the manager's figure while registered, so it reloads as ownStored.
        tag.method_10544("Stored", getStored());
        tag.method_10569("Tier", tier);
        tag.method_10569("Fill", fillPermille);
        class_2499 slots = new class_2499();
        for (int i = 0; i < interfaceSlots.method_5439(); i++) {
            class_1799 stack = interfaceSlots.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 slot = new class_2487();
                slot.method_10567("Slot", (byte) i);
                stack.method_7953(slot);
                slots.add(slot);
            }
        }
        // Interface contents are left out of sync packets and only saved.
        if (!forSync) tag.method_10566("Slots", slots);
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        owner = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
        int previousColor = colorId;
        colorId = tag.method_10545("Color") ? tag.method_10550("Color") : -1;
        // Lets the network side react when a load changes the color.
        if (previousColor != colorId) NetworkNode.colorChanged(this);
        ownStored = tag.method_10537("Stored");
        tier = tag.method_10550("Tier");
        fillPermille = tag.method_10550("Fill");
        if (!forSync) {
            // Cleared first, because empty slots are never written and so must end up empty.
            interfaceSlots.method_5448();
            // Type 10 is the NBT compound tag.
            class_2499 slots = tag.method_10554("Slots", 10);
            for (int i = 0; i < slots.size(); i++) {
                class_2487 slot = slots.method_10602(i);
                // The signed byte is masked back to 0..255. Indices past the slot count are
                // dropped.
                int index = slot.method_10571("Slot") & 0xff;
                if (index < interfaceSlots.method_5439()) {
                    interfaceSlots.method_5447(index, class_1799.method_7915(slot));
                }
            }
        }
    }
}
