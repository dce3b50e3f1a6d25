package torririo.quantumflux_reforged.item;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxLinks;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The Phase Anklet: lets the player blink a short distance along their look
 * direction. Costs QF on the server side (free in creative).
 *
 * Distance scales with the best carried anklet's gear tier. There's a small
 * cooldown between blinks.
 */
public class PhaseAnkletItem extends class_1792 implements UpgradeableItem {

    /** Cooldown between blinks, in ticks. */
    private static final int COOLDOWN_TICKS = 10;

    /** Last-blink game tick per player. Server-side only — this never gets
     *  sent to the client, just used to gate the next blink. */
    private static final Map<class_1657, Long> LAST_BLINK = new WeakHashMap<>();

    public PhaseAnkletItem(class_1792.class_1793 props) {
        super(props.method_7889(1));
    }

    /** Per-tier blink distance in blocks. Tier 1 = 6, tier 4 = 12. */
    public static double distance(class_1799 stack) {
        return 4.0 + 2.0 * GearTiers.get(stack);
    }

    /** Walks the main inventory, the offhand and any accessory slot looking
     *  for the highest-tier anklet. Returns the empty stack if the player has none. */
    public static class_1799 find(class_1657 player) {
        // Starting from the empty stack means the first anklet found is taken, whatever its tier.
        class_1799 best = class_1799.field_8037;
        // The search order is main inventory, then offhand, then accessories. Only a strictly
        // higher tier replaces the current best, so on a tie the first one found wins.
        for (class_1799 s : player.method_31548().field_7547) best = better(best, s);
        for (class_1799 s : player.method_31548().field_7544) best = better(best, s);
        for (class_1799 s : Services.PLATFORM.accessories().equipped(player)) best = better(best, s);
        return best;
    }

    private static class_1799 better(class_1799 best, class_1799 candidate) {
        if (!(candidate.method_7909() instanceof PhaseAnkletItem)) return best;
        if (best.method_7960() || GearTiers.get(candidate) > GearTiers.get(best)) return candidate;
        return best;
    }

    /**
     * Performs the blink server-side if the player has an anklet and a QF
     * link, isn't on cooldown and has enough QF.
     */
    public static void blink(class_3222 player) {
        class_1799 anklet = find(player);
        if (anklet.method_7960() || player.method_7325() || player.method_5765()) return;
        // A player without a link can't blink, even in creative.
        if (FluxLinks.find(player) == null) return;

        long now = player.method_37908().method_8510();
        Long last = LAST_BLINK.get(player);
        // With COOLDOWN_TICKS 10 and a last blink at tick 100, the next blink is allowed from tick
        // 110.
        if (last != null && now - last < COOLDOWN_TICKS) return;

        // Creative players skip the cost, but the cooldown still applies.
        long cost = QFConfig.ANKLET_COST.get().intValue();
        // Only the balance is checked here. Nothing is charged until a destination is found, so a
        // blink with nowhere to go costs nothing.
        if (!player.method_7337() && !FluxLinks.canDraw(player, cost)) return;

        class_243 target = destination(player, distance(anklet));
        if (target == null) return;

        // The cooldown starts only when a blink succeeds, so failed attempts can be retried at
        // once.
        if (!player.method_7337()) FluxLinks.draw(player, cost, false);
        LAST_BLINK.put(player, now);

        // Burst of portal particles at the source so other players can see the blink.
        class_3218 level = player.method_51469();
        level.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                30, 0.3, 0.6, 0.3, 0.2);

        // Teleport and clear the accumulated fall distance.
        player.method_5859(target.field_1352, target.field_1351, target.field_1350);
        player.field_6017 = 0.0F;
        // Other half of the burst at the destination.
        level.method_14199(class_2398.field_11214, target.field_1352, target.field_1351 + 1.0, target.field_1350,
                30, 0.3, 0.6, 0.3, 0.2);
        // The sound plays at the destination.
        level.method_43128(null, target.field_1352, target.field_1351, target.field_1350,
                class_3417.field_14879, class_3419.field_15248, 0.6f, 1.4f);
    }

    /**
     * Finds the farthest reachable point along the player's look ray. On the
     * ground, unless looking steeply up, the flat look direction is tried too
     * and the farther result wins.
     */
    @Nullable
    private static class_243 destination(class_3222 player, double max) {
        class_243 look = player.method_5720();
        class_243 best = along(player, look, 0.0, max);

        // Looking nearly straight up or down leaves almost no flat component. The length check
        // skips normalising a near-zero vector in that case.
        if (player.method_24828() && look.field_1351 < 0.3) {
            class_243 flat = new class_243(look.field_1352, 0.0, look.field_1350);
            if (flat.method_1027() > 1.0e-6) {
                flat = flat.method_1029();
                // Try at foot level and 0.6 blocks up.
                for (double lift : new double[] { 0.0, 0.6 }) {
                    class_243 alt = along(player, flat, lift, max);
                    // A flat result replaces the look-ray result only if it lies farther from the
                    // player, or if the look ray found nothing.
                    if (alt != null && (best == null || alt.method_1025(player.method_19538()) > best.method_1025(player.method_19538()))) {
                        best = alt;
                    }
                }
            }
        }
        return best;
    }

    /** Steps outward in 0.5-block hops up to {@code max}, returning the farthest
     *  free player-sized position reached. Obstructions within the first 1.5
     *  blocks are stepped over; a later one ends the search. */
    @Nullable
    private static class_243 along(class_3222 player, class_243 direction, double lift, double max) {
        class_1937 level = player.method_37908();
        // The returned point is the player's position moved by the lift and the offset, so it is a
        // feet position for method_5859.
        class_243 origin = player.method_19538().method_1031(0, lift, 0);
        class_238 playerBox = player.method_5829().method_989(0, lift, 0);
        class_243 best = null;
        // The small margin makes sure the last hop at exactly max is not lost to rounding. For
        // example, max 12 gives hops 0.5 to 12.0, 24 in all.
        for (double d = 0.5; d <= max + 1.0e-6; d += 0.5) {
            class_243 offset = direction.method_1021(d);
            class_238 moved = playerBox.method_997(offset);
            // Must stay inside the world border and be free of collisions.
            if (level.method_8621().method_11966(moved) && level.method_8587(player, moved)) {
                best = origin.method_1019(offset);
            } else if (d > 1.5) {
                return best; // found a wall — abort
            }
        }
        // This is null when no hop was free.
        return best;
    }

    // ---- UpgradeableItem ----------------------------------------------

    // The progress bar, via UpgradeableItem's shared helpers.
    @Override
    public boolean method_31567(class_1799 stack) {
        return UpgradeableItem.hasProgress(stack);
    }

    @Override
    public int method_31569(class_1799 stack) {
        return UpgradeableItem.barWidth(stack);
    }

    @Override
    public int method_31571(class_1799 stack) {
        return 0x3FBFFF;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
                                java.util.List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.phase_anklet.hint")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.phase_anklet.stats",
                GearTiers.name(GearTiers.get(stack)), (int) distance(stack),
                QFConfig.ANKLET_COST.get())
                .method_27692(class_124.field_1063));
        UpgradeableItem.appendTooltip(stack, tooltip);
    }
}
