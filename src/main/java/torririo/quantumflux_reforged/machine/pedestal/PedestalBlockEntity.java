/*
 * Runs whichever staff module is installed, once per server tick, and pays for each action from
 * the pedestal's flux network. serverTick picks a branch from the module: dig, laser, infuse or
 * time. Each branch draws energy through pay and sends a beam from muzzle to what it acts on.
 * reach and height set the box each branch scans. That box is centred on the pedestal horizontally
 * and extends upward only. Break progress, the crack overlay and the cached infuse list persist
 * between ticks and are cleared whenever the module changes. Owner, colour, module and stored
 * staff are saved and loaded through writeData and readData.
 */
package torririo.quantumflux_reforged.machine.pedestal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.FluxLayerBlock;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.entity.TieredBlockEntity;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxNetworks;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.NetworkKey;
import torririo.quantumflux_reforged.energy.flux.NetworkNode;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeProgress;
import torririo.quantumflux_reforged.item.staff.BreakCracks;
import torririo.quantumflux_reforged.item.staff.StaffActions;
import torririo.quantumflux_reforged.item.staff.StaffModule;
import torririo.quantumflux_reforged.item.staff.StaffModuleItem;
import torririo.quantumflux_reforged.machine.MachineTier;

import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** A pedestal that runs an installed staff module on its own, paying from its flux network:
 *  EXCAVATE/BORE break nearby blocks, LASER hits nearby hostile mobs, INFUSER feeds nearby
 *  machines that can be infused, and TIME accelerates the area above it. */
public class PedestalBlockEntity extends TieredBlockEntity implements NetworkNode {
    private class_1799 module = class_1799.field_8037;
    /**
     * Only emptied by takeLeftoverStaff, and saved under "Staff" whenever it is not empty.
     */
    private class_1799 leftoverStaff = class_1799.field_8037;
    @Nullable private UUID owner;
    /**
     * -1 is the value readData falls back to when no "Color" tag is present.
     */
    private int colorId = -1;

    // in-progress break
    @Nullable private class_2338 breakTarget;
    private float breakProgress;
    /**
     * -1 means no crack stage has been shown yet. Once set, the crack overlay is resent only when
     * the computed stage differs from this value.
     */
    private int breakStage = -1;
    /**
     * The blocks the last dig tick worked on. stopBreaking clears cracks on exactly these, so the
     * list must be kept up to date.
     */
    private List<class_2338> breakTargets = List.of();
    private final BreakCracks cracks = new BreakCracks();

    // cached infuse list, re-validated each tick
    private List<class_2338> infuseTargets = List.of();

    public PedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.PEDESTAL.getBlockEntityType(), pos, state, MachineTier.BASIC);
    }

    public class_1799 getModuleStack() { return module; }

    /** Installs a module stack, cancelling any break in progress. */
    public void setModuleStack(class_1799 module) {
        this.module = module;
        stopBreaking();
        // The cached infuse list is dropped so a new module does not act on targets found for the
        // old one.
        infuseTargets = List.of();
        sendUpdate();
    }

    /** Removes and returns the installed module stack. */
    public class_1799 takeModuleStack() {
        class_1799 taken = module;
        module = class_1799.field_8037;
        stopBreaking();
        infuseTargets = List.of();
        sendUpdate();
        return taken;
    }

    /** Removes and returns the stored staff stack. Empty when none is stored. */
    public class_1799 takeLeftoverStaff() {
        class_1799 taken = leftoverStaff;
        leftoverStaff = class_1799.field_8037;
        return taken;
    }

    /** The module of the installed stack, or null when no module item is installed. */
    @Nullable
    public StaffModule activeModule() {
        return module.method_7909() instanceof StaffModuleItem m ? m.module() : null;
    }

    public int reach() {
        // Grows linearly with gear tier. For example, with a base range of 5 and 2 per tier, gear
        // tier 3 gives 5 + 2*2 = 9.
        return QFConfig.PEDESTAL_BASE_RANGE.get().intValue()
                + (gearTier() - 1) * QFConfig.PEDESTAL_RANGE_PER_TIER.get().intValue();
    }

    /**
     * The scan always reaches at least 4 blocks above the pedestal, even when reach is smaller.
     */
    public int height() { return Math.max(4, reach()); }

    private int gearTier() {
        // The machine tier level, capped at GearTiers.MAX, so higher machine tiers add no further
        // range or power.
        return Math.min(GearTiers.MAX, getTier().level());
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        method_5431();
    }

    @Nullable
    @Override
    public UUID getOwnerUuid() {
        return owner;
    }

    @Override
    public int getColorId() {
        return colorId;
    }

    @Override
    public void setColorId(int id) {
        // Only a real change calls method_5431 and sendUpdate, so setting the same id again costs
        // nothing.
        if (this.colorId != id) {
            this.colorId = id;
            method_5431();
            sendUpdate();
        }
    }

    public void stopBreaking() {
        // The overlay is cleared only on a server level and only while a target exists. The
        // progress fields below are reset either way.
        if (breakTarget != null && field_11863 instanceof class_3218 sl) {
            cracks.clear(sl, breakId(), breakTargets);
        }
        breakTarget = null;
        breakProgress = 0.0F;
        breakStage = -1;
    }

    private int breakId() {
        // Derived from the position, so the id used to show cracks is always the same one used to
        // clear them.
        return field_11867.hashCode();
    }

    private class_243 muzzle() {
        // The beam origin: the block centre raised 0.78.
        return class_243.method_24953(field_11867).method_1031(0.0, 0.78, 0.0);
    }

    private boolean pay(long amount) {
        NetworkKey net = getNetworkKey();
        // Withdraws first with the flag set to true. The second call, with false, happens only if
        // that first call reported the full amount. A missing network key fails at once.
        if (net == null || FluxNetworks.withdraw(field_11863, net, amount, true) < amount) {
            return false;
        }
        return FluxNetworks.withdraw(field_11863, net, amount, false) >= amount;
    }

    public void serverTick() {
        // Client-side instances do nothing here.
        if (!(field_11863 instanceof class_3218 serverLevel)) {
            return;
        }
        super.tick();
        StaffModule base = activeModule();
        // With no module item installed, or when the level check at this position returns true,
        // any break in progress is cancelled and nothing runs.
        if (base == null || field_11863.method_49803(field_11867)) {
            stopBreaking();
            return;
        }
        switch (base) {
            case EXCAVATE, BORE -> dig(serverLevel, base == StaffModule.BORE);
            case LASER -> laser(serverLevel);
            case INFUSER -> infuse(serverLevel);
            case TIME -> time(serverLevel);
            default -> stopBreaking();
        }
        // Every 20 ticks method_5431 is called to record the progress of the running module.
        if (ticksElapsed % 20 == 0) {
            method_5431();
        }
    }

    private boolean diggable(class_3218 sl, class_2338 p) {
        // Excludes the pedestal itself and the block directly beneath it.
        if (p.equals(field_11867) || p.equals(field_11867.method_10074())) {
            return false;
        }
        class_2680 st = sl.method_8320(p);
        // Rejects air-like states, negative hardness, states with a fluid, states that hold a
        // block entity, and flux layer blocks.
        return !st.method_26215() && st.method_26214(sl, p) >= 0.0F
                && st.method_26227().method_15769() && !st.method_31709()
                && !(st.method_26204() instanceof FluxLayerBlock);
    }

    /** Closest diggable block above the pedestal; vertical distance is weighted more heavily. */
    @Nullable
    private class_2338 nearestDiggable(class_3218 sl) {
        int r = reach();
        int h = height();
        class_2338 best = null;
        double bestDistance = Double.MAX_VALUE;
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dy = 0; dy <= h; dy++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Height costs 1.5 times as much. A block 1 up scores 1.5, which loses to a
                    // block 1 to the side at 1.0. On a tie the earlier find wins, so lower layers
                    // come first.
                    double distance = dx * dx + dy * dy * 1.5 + dz * dz;
                    // Skips the diggable lookup for any position that cannot beat the current
                    // best.
                    if (distance >= bestDistance) continue;
                    cursor.method_10103(field_11867.method_10263() + dx, field_11867.method_10264() + dy,
                            field_11867.method_10260() + dz);
                    if (diggable(sl, cursor)) {
                        // The cursor is mutable and reused, so the match is copied before it is
                        // kept.
                        best = cursor.method_10062();
                        bestDistance = distance;
                    }
                }
            }
        }
        return best;
    }

    private void dig(class_3218 sl, boolean bore) {
        // The target may have changed since the last tick, for example by being mined or replaced.
        // In that case the whole break is abandoned.
        if (breakTarget != null && !diggable(sl, breakTarget)) {
            stopBreaking();
        }
        if (breakTarget == null) {
            // When idle, the full area scan runs only every 10 ticks.
            if (ticksElapsed % 10 != 0) return;
            breakTarget = nearestDiggable(sl);
            if (breakTarget == null) return;
        }
        class_2338 origin = breakTarget;
        List<class_2338> blocks = new ArrayList<>();
        float hardness = 0;
        if (bore) {
            // The face comes from the offset pointing from the target back to the pedestal, so the
            // bore square is oriented facing the pedestal.
            class_2350 face = class_2350.method_10147(field_11867.method_10263() - origin.method_10263(),
                    field_11867.method_10264() - origin.method_10264(),
                    field_11867.method_10260() - origin.method_10260());
            for (class_2338 p : StaffActions.boreSquare(origin, face)) {
                if (diggable(sl, p)) {
                    blocks.add(p);
                    // The bore advances at the pace of the hardest diggable block in the square.
                    hardness = Math.max(hardness,
                            sl.method_8320(p).method_26214(sl, p));
                }
            }
            if (blocks.isEmpty()) {
                stopBreaking();
                return;
            }
        } else {
            blocks.add(origin);
            hardness = sl.method_8320(origin).method_26214(sl, origin);
        }
        // Progress builds across ticks until it reaches 1.0.
        breakProgress += StaffActions.breakProgress(gearTier(), 0, hardness, bore);
        breakTargets = blocks;
        StaffActions.beam(sl, muzzle(), class_243.method_24953(origin), bore ? StaffActions.BORE_COLOR : StaffActions.EXCAVATE_COLOR, 4);
        if (breakProgress < 1.0F) {
            // Maps progress to crack stages 0 to 9. For example, 0.37 gives stage 3.
            int stage = (int) (breakProgress * 10.0F);
            if (stage != breakStage) {
                breakStage = stage;
                cracks.show(sl, breakId(), blocks, stage);
            }
            // The breaking sound plays every 4th game tick rather than every tick.
            if (sl.method_8510() % 4 == 0) {
                class_2498 snd = sl.method_8320(origin).method_26231();
                sl.method_8396(null, origin, snd.method_10596(), class_3419.field_15245,
                        (snd.method_10597() + 1.0F) / 8.0F, snd.method_10599() * 0.5F);
            }
        } else {
            long per = (bore ? QFConfig.STAFF_BORE_COST.get() : QFConfig.STAFF_EXCAVATE_COST.get()).intValue();
            // Runs before the loop so cracks on the current blocks are cleared and progress is
            // reset.
            stopBreaking();
            for (class_2338 p : blocks) {
                // Each block is paid for separately. If the energy runs out partway, the remaining
                // blocks stay, and progress starts again from zero.
                if (!pay(per)) {
                    break;
                }
                class_2680 st = sl.method_8320(p);
                class_2586 be = sl.method_8321(p);
                class_2248.method_9511(st, sl, p, be, null, class_1799.field_8037);
                sl.method_22352(p, false);
            }
        }
    }

    private void laser(class_3218 sl) {
        int r = reach();
        class_243 muzzle = muzzle();
        // The box spans reach on each side horizontally and rises height blocks above the
        // pedestal.
        class_238 box = new class_238(field_11867).method_1009(r, 0, r).method_1012(0, height(), 0);
        List<class_1309> targets = sl.method_8390(class_1309.class, box,
                e -> e.method_5805() && !e.method_7325() && e instanceof class_1569);
        if (targets.isEmpty()) return;
        // The cost is charged once per tick whenever at least one target is present, even on ticks
        // when no damage is dealt.
        if (!pay(QFConfig.STAFF_LASER_COST.get().intValue())) return;
        targets.sort(Comparator.comparingDouble(e -> e.method_5707(muzzle)));
        // At most 6 targets, nearest to the muzzle first.
        List<class_1309> hit = targets.subList(0, Math.min(6, targets.size()));
        // Beams are drawn every tick, but laserHit applies only on every 4th game tick.
        boolean tick = sl.method_8510() % 4 == 0;
        for (class_1309 e : hit) {
            // Aims at the mid-height of the entity.
            class_243 c = e.method_19538().method_1031(0, e.method_17682() * 0.5, 0);
            StaffActions.beam(sl, muzzle, c, StaffActions.LASER_COLOR, 4);
            if (tick) {
                StaffActions.laserHit(e, sl.method_48963().method_48831(), gearTier(), muzzle);
            }
        }
        if (sl.method_8510() % 8 == 0) {
            sl.method_8396(null, field_11867, class_3417.field_15013,
                    class_3419.field_15245, 0.3F, 1.8F);
        }
    }

    private List<class_2338> findInfuseTargets(class_3218 sl) {
        int r = reach();
        int h = height();
        List<class_2338> found = new ArrayList<>();
        for (int dx = -r; dx <= r; dx++) {
            // Scans (2r+1) × (h+1) × (2r+1) positions. That is why the caller refreshes this list
            // only every 10 ticks.
            for (int dy = 0; dy <= h; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    class_2338 p = field_11867.method_10069(dx, dy, dz);
                    if (p.equals(field_11867)) continue;
                    class_2586 be = sl.method_8321(p);
                    if (be instanceof TieredBlockEntity tbe && tbe.canInfuse()) {
                        found.add(p);
                    }
                }
            }
        }
        found.sort(Comparator.comparingDouble(a -> a.method_10262(field_11867)));
        // Keeps the 4 block entities nearest the pedestal by squared distance.
        return found.subList(0, Math.min(4, found.size()));
    }

    private void infuse(class_3218 sl) {
        if (ticksElapsed % 10 == 0) {
            infuseTargets = findInfuseTargets(sl);
        }
        for (class_2338 target : infuseTargets) {
            // Cached targets are checked again each tick, because one may have been removed or may
            // no longer accept infusion.
            if (!(sl.method_8321(target) instanceof TieredBlockEntity tbe) || !tbe.canInfuse()) {
                continue;
            }
            // The amount fed is limited by three values: the network's stored energy, the gear
            // tier's link rate and the rate the target's tier requires.
            long want = Math.min(Math.min(FluxNetworks.stored(sl, getNetworkKey()),
                    GearTiers.linkRate(gearTier())), UpgradeProgress.requiredRate(tbe.getTier().level()));
            // fed stays 0 when want is 0 or when pay fails.
            long fed = want > 0 && pay(want) ? want : 0L;
            StaffActions.beam(sl, muzzle(), class_243.method_24953(target), 0x50D7FF, 4);
            // Infuses even when nothing could be paid for.
            UpgradeProgress.Outcome out = tbe.infuse(fed, sl.method_8510());
            if (fed > 0) {
                // The infuse effect is shown only on ticks where energy was actually paid.
                StaffActions.infuseEffect(sl, target, sl.method_8510());
            }
            if (out == UpgradeProgress.Outcome.LEVEL_UP) {
                sl.method_8396(null, target, class_3417.field_14709,
                        class_3419.field_15245, 0.8F, 1.2F);
                sl.method_14199(class_2398.field_11207, target.method_10263() + 0.5, target.method_10264() + 0.5,
                        target.method_10260() + 0.5, 30, 0.6, 0.6, 0.6, 0.05);
            }
        }
    }

    private void time(class_3218 sl) {
        // Fires once every TIME_INTERVAL game ticks, and only if the activation cost can be paid.
        if (sl.method_8510() % StaffActions.TIME_INTERVAL != 0) return;
        if (!pay(QFConfig.IMAGINARY_TIME_ENERGY_PER_ACTIVATION.get().intValue())) return;
        int h = height();
        // The field is centred h/2 above the pedestal with a half-height of (h+1)/2. For example,
        // h = 9 centres it 4 up with half-height 5, covering the scanned column.
        StaffActions.timeField(sl, field_11867.method_10086(h / 2), reach(), (h + 1) / 2,
                StaffActions.timePasses(gearTier()));
        sl.method_14199(class_2398.field_11211, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.1,
                field_11867.method_10260() + 0.5, 2, 0.25, 0.1, 0.25, 0.0);
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        super.writeData(tag, forSync);
        if (owner != null) {
            tag.method_25927("Owner", owner);
        }
        tag.method_10569("Color", colorId);
        // Empty stacks are left out of the tag. readData treats a missing key as an empty stack.
        if (!module.method_7960()) {
            tag.method_10566("Module", module.method_7953(new class_2487()));
        }
        if (!leftoverStaff.method_7960()) {
            tag.method_10566("Staff", leftoverStaff.method_7953(new class_2487()));
        }
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);
        // Missing keys reset the fields to null, -1 and empty stacks rather than keeping older
        // values.
        owner = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
        int old = colorId;
        colorId = tag.method_10545("Color") ? tag.method_10550("Color") : -1;
        // NetworkNode.colorChanged is called only when the loaded colour differs from the current
        // one.
        if (old != colorId) {
            NetworkNode.colorChanged(this);
        }
        module = tag.method_10545("Module") ? class_1799.method_7915(tag.method_10562("Module")) : class_1799.field_8037;
        leftoverStaff = tag.method_10545("Staff") ? class_1799.method_7915(tag.method_10562("Staff")) : class_1799.field_8037;
    }
}
