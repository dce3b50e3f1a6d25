package torririo.quantumflux_reforged.item.staff;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import torririo.quantumflux_reforged.block.entity.TieredBlockEntity;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxLinks;
import torririo.quantumflux_reforged.energy.flux.FluxText;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeProgress;
import torririo.quantumflux_reforged.network.BeamPacket;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2673;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5819;

import org.joml.Vector3f;

/**
 * Implementations of the quantum staff's module actions, each driven by the block or entity the
 * player is looking at.
 */
public final class StaffActions {

    /** Beam colours (0xRRGGBB). */
    public static final int EXCAVATE_COLOR = 0xD22D2D; // red
    public static final int BORE_COLOR     = 0xF09620; // orange (mining laser)
    public static final int LASER_COLOR    = 0xEB4696; // pink (directed energy)
    public static final int TIME_COLOR     = 0xA6E34B; // soft green (time field)

    private StaffActions() {}

    /** Reach of the active staff: 12 base + 4 per gear tier. */
    public static double range(class_1799 staff) {
        // Tier 1 reaches 16 blocks and tier 4 reaches 28.
        return 12.0 + 4.0 * GearTiers.get(staff);
    }

    /**
     * Infuser: feeds the targeted tiered machine flux drawn through the player's link, capped by the
     * link's rate, the staff tier's link rate and the rate the machine's next tier requires. Completion
     * or progress is reported on the action bar.
     */
    static void infuse(class_1657 player, class_1799 staff) {
        class_239 hit = player.method_5745(range(staff), 1.0f, false);
        // Only a block hit counts. A miss or an entity in the way ends the action without feeding
        // anything.
        if (!(hit instanceof class_3965 bhr) || hit.method_17783() != class_239.class_240.field_1332) {
            return; // nothing in reach
        }
        class_2338 pos = bhr.method_17777();
        // Non-tiered block entities, and machines that refuse infusion, are left alone.
        if (!(player.method_37908().method_8321(pos) instanceof TieredBlockEntity machine) || !machine.canInfuse()) {
            return;
        }
        // Feed from the network's flux through the player's link.
        FluxLinks.Link link = FluxLinks.find(player);
        int tierBefore = machine.getTier().level();
        long delivered = 0;
        // Without a link, delivered stays 0, yet machine.infuse is still called with 0 this tick.
        if (link != null) {
            // The smallest of three limits wins. For example, a link rate of 500, a staff link
            // rate of 200 and a required rate of 300 give 200.
            long want = Math.min(Math.min(link.rate(player.method_37908()), GearTiers.linkRate(GearTiers.get(staff))),
                    UpgradeProgress.requiredRate(tierBefore));
            delivered = FluxLinks.draw(player, link, want, false);
        }
        long now = player.method_37908().method_8510();
        UpgradeProgress.Outcome out = machine.infuse(delivered, now);
        // The swirl only shows on ticks that actually moved flux.
        if (delivered > 0 && player.method_37908() instanceof class_3218 server) {
            infuseEffect(server, pos, now);
        }
        if (out == UpgradeProgress.Outcome.LEVEL_UP && player.method_37908() instanceof class_3218 sl) {
            // The tier upgrade completes: a flash to confirm it.
            sl.method_8396(null, pos, class_3417.field_14709, class_3419.field_15245, 0.8f, 1.2f);
            sl.method_14199(class_2398.field_11207,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 30, 0.6, 0.6, 0.6, 0.05);
            player.method_7353(class_2561.method_43469(
                    "message.quantumflux_reforged.infuser.done",
                    class_2561.method_43471(
                            "tier.quantumflux_reforged." + machine.getTier().name().toLowerCase())), true);
        } else if (now % 4 == 0) {
            // Keep the actionbar telling you how fast the feed is against the next tier's rate.
            long required = UpgradeProgress.requiredRate(tierBefore);
            player.method_7353(delivered >= required
                    ? class_2561.method_43469("message.quantumflux_reforged.infuser.progress", machine.getInfusePercent())
                    : class_2561.method_43469("message.quantumflux_reforged.infuser.too_slow", FluxText.compact(required)), true);
        }
    }

    /** Particle swirl while infusing (server side; emitting particles syncs them to clients). */
    public static void infuseEffect(class_3218 level, class_2338 pos, long time) {
        var color = new Vector3f(0.3f, 0.85f, 1.0f);
        // Dust size pulses over time.
        float size = 0.5f + 0.9f * (float) (0.5 + 0.5 * Math.sin(time * 0.45));
        var dust = new class_2390(color, size);
        // The radius swings between 0.75 and 0.95 in step with the size.
        double radius = 0.75 + 0.2 * (0.5 + 0.5 * Math.sin(time * 0.45));
        for (int i = 0; i < 6; i++) {
            // Six particles spaced PI/3 (60 degrees) apart orbit the block centre.
            double a = time * 0.2 + i * Math.PI / 3.0;
            level.method_14199(dust, pos.method_10263() + 0.5 + Math.cos(a) * radius,
                    pos.method_10264() + 0.5 + Math.sin(a * 1.5) * 0.5, pos.method_10260() + 0.5 + Math.sin(a) * radius, 1, 0, 0, 0, 0);
        }
        // A burst every 10 ticks, on top of the per-tick ring.
        if (time % 10 == 0) {
            level.method_14199(class_2398.field_11207,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 6, 0.4, 0.4, 0.4, 0.02);
        }
    }

    /** Sends a beam from the player to {@code end} to nearby clients. */
    static void beam(class_3222 player, class_243 end, int color, int interval) {
        // The packet carries the player's entity id with a zero start offset. The range check uses
        // the player's actual position.
        send(player.method_51469(), new BeamPacket(player.method_5628(), class_243.field_1353, end, color, interval),
                player.method_19538(), end);
    }

    /** Sends a beam between two absolute points. */
    public static void beam(class_3218 level, class_243 from, class_243 to, int color, int interval) {
        // An id of -1 marks a beam with no anchoring entity.
        send(level, new BeamPacket(-1, from, to, color, interval), from, to);
    }

    /** Broadcasts a beam to the players within 96 blocks of either of its (absolute) endpoints. */
    private static void send(class_3218 level, BeamPacket packet, class_243 a, class_243 b) {
        double dist = 96.0;
        for (class_3222 p : level.method_18456()) {
            // Squared distances are compared, so the limit is 96 * 96 = 9216.
            if (p.method_5707(a) < dist * dist || p.method_5707(b) < dist * dist) {
                Services.PLATFORM.sendToPlayer(p, packet);
            }
        }
    }

    /** An in-progress dig, so the crack overlay accumulates across its target(s). */
    private static final class BreakState {
        final class_2338 pos;       // the targeted block -- also the crack-overlay anchor
        final StaffModule module;   // fixed for the dig -- a different module digs a different pattern
        float progress;
        /**
         * Starting at -1 makes the first computed stage (0) differ, so the overlay is shown on the
         * first tick.
         */
        int stage = -1;
        /**
         * Replaced every tick with the latest breakable targets. The overlay is cleared over this
         * list.
         */
        List<class_2338> targets = List.of();
        final BreakCracks cracks = new BreakCracks();
        BreakState(class_2338 pos, StaffModule module) { this.pos = pos; this.module = module; }
    }

    /**
     * Weak keys let an entry go once its player is no longer referenced elsewhere.
     */
    private static final Map<class_1657, BreakState> BREAKING = new WeakHashMap<>();


    /** Blocks dug by one bore activation: the 3x3 plane perpendicular to the targeted face's axis. */
    public static List<class_2338> boreSquare(class_2338 origin, class_2350 face) {
        List<class_2338> cells = new ArrayList<>();
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                // An X-facing hit digs the Y/Z plane, a Y-facing hit the X/Z plane, and a Z-facing
                // hit the X/Y plane. The origin is one of the 9 cells.
                class_2338 pos = switch (face.method_10166()) {
                    case field_11048 -> origin.method_10069(0, a, b);
                    case field_11052 -> origin.method_10069(a, 0, b);
                    default -> origin.method_10069(a, b, 0);
                };
                cells.add(pos);
            }
        }
        return cells;
    }

    /**
     * Destruction speed (fraction of a block per tick) for a tier-{@code tier} tool with {@code eff} levels
     * of Efficiency on a block of {@code hardness}: Efficiency N adds N*N + 1 to the configured base speed,
     * and each gear tier above the first adds 0.5x -- tier 1 = 1.0x, tier 4 = 2.5x. Bore applies its
     * configured speed factor on top.
     */
    public static float breakProgress(class_1799 staff, float hardness, boolean bore) {
        return breakProgress(GearTiers.get(staff),
                class_1890.method_8225(class_1893.field_9131, staff),
                hardness, bore);
    }

    public static float breakProgress(int tier, int eff, float hardness, boolean bore) {
        // Hardness 0 breaks in one tick. Negative hardness never reaches this point, because
        // breakBlocks filters it out.
        if (hardness <= 0f) {
            return 1f; // instant-break block
        }
        // Efficiency 3 adds 3 * 3 + 1 = 10. Efficiency 0 adds nothing.
        double speed = QFConfig.STAFF_BREAK_SPEED.get() + (eff > 0 ? eff * eff + 1 : 0);
        // This gives 1.0x at tier 1, 1.5x at tier 2 and 2.5x at tier 4.
        speed *= 1.0 + 0.5 * (tier - 1);
        if (bore) {
            speed *= QFConfig.STAFF_BORE_SPEED.get();
        }
        // For example, a speed of 12 on hardness 1.5 gives 12 / 45 ≈ 0.27 per tick, which is about
        // 4 ticks per block.
        return (float) speed / (hardness * 30.0f);
    }

    /** Ends any dig in progress for this player and clears their crack overlay. */
    static void stopBreaking(class_1657 player) {
        BreakState state = BREAKING.remove(player);
        if (state != null && player instanceof class_3222 sp) {
            state.cracks.clear(sp.method_51469(), player.method_5628(), state.targets);
        }
    }

    /**
     * Digs at the targeted block (excavate) or the 3x3 plane around it (bore); once the accumulated
     * progress reaches a full block, breaks every target the player can pay flux for.
     */
    static void breakBlocks(class_1657 player, class_1799 staff, StaffModule module) {
        if (!(player instanceof class_3222 sp)) {
            return;
        }
        class_239 hit = player.method_5745(range(staff), 1.0f, false);
        if (!(hit instanceof class_3965 bhr) || hit.method_17783() != class_239.class_240.field_1332) {
            stopBreaking(player); // aimed away: lose the dig progress
            return;
        }
        class_3218 level = sp.method_51469();
        boolean bore = module == StaffModule.BORE;
        List<class_2338> targets = new ArrayList<>();
        float hardness = 0f;
        for (class_2338 pos : (bore ? boreSquare(bhr.method_17777(), bhr.method_17780()) : List.of(bhr.method_17777()))) {
            class_2680 state = level.method_8320(pos);
            // Skipped: air, blocks with negative hardness, and blocks whose fluid state isn't
            // empty.
            if (!state.method_26215() && state.method_26214(level, pos) >= 0f && state.method_26227().method_15769()) {
                targets.add(pos);
                // The hardest target sets the pace for the whole bore square.
                hardness = Math.max(hardness, state.method_26214(level, pos));
            }
        }
        class_2338 base = bhr.method_17777();
        // Bore aimed at a single breakable block among air still digs that one block.
        if (targets.isEmpty()) { // nothing breakable: drop any dig in progress
            stopBreaking(player);
            return;
        }
        BreakState state = BREAKING.get(player);
        // The dig is keyed by the aimed block and module only. Targets may change under a running
        // dig without resetting progress.
        if (state == null || !state.pos.equals(base) || state.module != module) {
            // A new target block or module restarts the dig.
            stopBreaking(player);
            state = new BreakState(base, module);
            BREAKING.put(player, state);
        }
        state.progress += breakProgress(staff, hardness, bore);
        state.targets = targets;
        // The beam ends at the hit point on the targeted block.
        beam(sp, bhr.method_17784(), bore ? BORE_COLOR : EXCAVATE_COLOR, 4);
        if (state.progress < 1f) {
            // Progress below 1 maps to stages 0 to 9. The overlay is only resent when the stage
            // changes.
            int stage = (int) (state.progress * 10f);
            if (stage != state.stage) {
                state.stage = stage;
                state.cracks.show(level, player.method_5628(), targets, stage);
            }
            if (level.method_8510() % 4 == 0) {
                class_2498 sound = level.method_8320(base).method_26231();
                level.method_8396(null, base, sound.method_10596(),
                        class_3419.field_15245,
                        (sound.method_10597() + 1f) / 8f, sound.method_10599() * 0.5f);
            }
            return;
        }

        // Each broken block costs the module's configured flux; creative players break for free.
        long cost = bore ? QFConfig.STAFF_BORE_COST.get() : QFConfig.STAFF_EXCAVATE_COST.get();
        // The dig state and overlay are cleared before the blocks go, so the next tick starts a
        // fresh dig.
        stopBreaking(player);
        for (class_2338 pos : targets) {
            class_2680 blockState = level.method_8320(pos);
            // Affordability is checked per block, so a bore can break some of its cells and then
            // stop at the first unaffordable one.
            if (player.method_7337() || FluxLinks.canDraw(player, cost)) {
                int stateId = class_2248.method_9507(blockState);
                // A failed break costs nothing and sends no effect.
                if (sp.field_13974.method_14266(pos)) {
                    if (!player.method_7337()) FluxLinks.draw(player, cost, false); // paid only for a block broken
                    // The break effect is sent only on this player's own connection.
                    sp.field_13987.method_14364(
                            new class_2673(2001, pos, stateId, false)); // block break particles + sound
                }
            } else {
                player.method_7353(class_2561.method_43471(
                        "message.quantumflux_reforged.staff.no_flux").method_27692(class_124.field_1061), true);
                break;
            }
        }
    }

    /** Ticks between imaginary-time pulses. */
    public static final int TIME_INTERVAL = 4;

    /** Imaginary Time: how many extra random ticks a timed block gets per activation, by gear tier. */
    public static int timePasses(int tier) {
        // Tier 1 gets exactly the base passes. Each further tier adds the per-tier amount.
        return QFConfig.IMAGINARY_TIME_BASE_PASSES.get() + (tier - 1) * QFConfig.IMAGINARY_TIME_PASSES_PER_TIER.get();
    }

    /** Gives {@code pos} {@code passes} extra rounds of its own random-tick behaviour. */
    public static void timeBlock(class_3218 level, class_2338 pos, int passes) {
        class_2680 state = level.method_8320(pos);
        // Blocks that don't take random ticks are left unchanged.
        if (state.method_26229()) {
            for (int i = 0; i < passes; i++) {
                // The state read before the loop is ticked on every pass.
                state.method_26199(level, pos, level.method_8409());
            }
        }
    }

    /**
     * Ages a randomly chosen half of the cells within {@code range} horizontally and {@code height}
     * vertically around {@code center} ({@code center} itself excluded), each {@code passes} times.
     */
    public static void timeField(class_3218 level, class_2338 center, int range, int height, int passes) {
        class_5819 rng = level.method_8409();
        for (int dx = -range; dx <= range; dx++) {
            for (int dz = -range; dz <= range; dz++) {
                for (int dy = -height; dy <= height; dy++) {
                    // Each cell is kept with probability 1/2. For example, range 2 and height 1
                    // give 75 cells, about 37 of them aged.
                    if (rng.method_43058() >= 0.5) {
                        continue;
                    }
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    // The center still consumes a random draw before being skipped.
                    if (!pos.equals(center)) { // the center block itself is skipped
                        timeBlock(level, pos, passes);
                    }
                }
            }
        }
    }

    /**
     * Imaginary Time: every {@link #TIME_INTERVAL} ticks, pays the configured flux and gives the
     * targeted block extra random ticks; stops using the staff when the flux runs out.
     */
    static void time(class_1657 player, class_1799 staff) {
        if (!(player instanceof class_3222 sp)) return;
        class_239 hit = player.method_5745(range(staff), 1.0f, false);
        if (!(hit instanceof class_3965 bhr) || hit.method_17783() != class_239.class_240.field_1332) return;
        class_3218 level = sp.method_51469();
        // The beam is sent every tick. Flux is paid and ticks are given only on every 4th tick.
        beam(sp, bhr.method_17784(), TIME_COLOR, TIME_INTERVAL); // beam to the hit point
        if (level.method_8510() % TIME_INTERVAL != 0) return;
        long cost = QFConfig.IMAGINARY_TIME_ENERGY_PER_ACTIVATION.get();
        // Creative players skip the draw. Otherwise a draw returning less than the cost stops the
        // staff, and the block gets no ticks.
        if (!player.method_7337() && FluxLinks.draw(player, cost, false) < cost) {
            player.method_7353(class_2561.method_43471(
                    "message.quantumflux_reforged.staff.no_flux").method_27692(class_124.field_1061), true);
            player.method_6021();
            return;
        }
        timeBlock(level, bhr.method_17777(), timePasses(GearTiers.get(staff)));
    }

    /** Laser damage scaled by gear tier: +25% per tier above the first. */
    public static void laserHit(class_1309 target, class_1282 source, int tier, class_243 from) {
        // Clearing the hurt cooldown stops rapid laser hits from being ignored.
        target.field_6008 = 0; // every laser tick lands, regardless of hurt cooldown
        target.method_5643(source,
                (float) (QFConfig.STAFF_LASER_DAMAGE.get() * (1.0f + 0.25f * (tier - 1))));
    }

    /** Laser damage scaled by the staff, plus its damage, fire and knockback enchantments. */
    public static void laserHit(class_1309 target, class_1282 source, class_1799 staff, class_243 from) {
        float damage = (float) (QFConfig.STAFF_LASER_DAMAGE.get() * QuantumStaffItem.tierScale(staff))
                + class_1890.method_8218(staff, target.method_6046());
        target.field_6008 = 0;
        target.method_5643(source, damage);
        int fire = class_1890.method_8225(class_1893.field_9124, staff);
        if (fire > 0) {
            // Each Fire Aspect level adds 4 seconds of burning.
            target.method_5639(fire * 4);
        }
        int knockback = class_1890.method_8225(class_1893.field_9121, staff);
        if (knockback > 0) {
            // Push horizontally away from the shooter.
            class_243 away = target.method_19538().method_1020(from).method_18805(1.0, 0.0, 1.0);
            // A target directly above or below the shooter has no horizontal direction.
            // Normalising that zero vector is avoided.
            if (away.method_1027() > 1e-6) {
                away = away.method_1029();
                // The direction is passed negated to push the target away from the shooter.
                // Strength is 0.5 per Knockback level.
                target.method_6005(knockback * 0.5, -away.field_1352, -away.field_1350);
            }
        }
    }

    /** Reach of the laser: 16 base + 8 per gear tier. */
    public static double laserRange(class_1799 staff) {
        // Tier 1 reaches 24 blocks and tier 4 reaches 48.
        return 16.0 + 8.0 * GearTiers.get(staff);
    }

    /** Laser: a flux-fed beam along the player's look that damages the first entity it meets. */
    static void laser(class_1657 player, class_1799 staff) {
        if (!(player.method_37908() instanceof class_3218 level)) return;
        long cost = QFConfig.STAFF_LASER_COST.get();
        // Flux is drawn every tick with no creative exemption. A short draw stops the staff before
        // any beam or damage.
        if (FluxLinks.draw(player, cost, false) < cost) {
            player.method_6021();
            return;
        }
        class_243 start = player.method_33571();
        class_243 look = player.method_5720();
        double range = laserRange(staff);
        class_243 end = start.method_1019(look.method_1021(range));
        // Blocks stop the beam.
        class_3965 blockHit = level.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, player));
        if (blockHit.method_17783() != class_239.class_240.field_1333) {
            end = blockHit.method_17784();
        }
        // The player's box is stretched along the beam and grown by 1, so entities near the line
        // are considered.
        class_238 sweep = player.method_5829().method_18804(end.method_1020(start)).method_1014(1.0);
        class_3966 entityHit = class_1675.method_18075(player, start, end, sweep,
                (class_1297 entity) -> !entity.method_7325() && entity.method_5863() && entity != player,
                start.method_1025(end));
        if (entityHit != null) {
            // The beam stops at the first entity even on ticks that deal no damage.
            end = entityHit.method_17784();
            // Damage lands only on every 4th tick, although flux is paid every tick.
            if (level.method_8510() % 4 == 0 && entityHit.method_17782() instanceof class_1309 target) {
                laserHit(target, player.method_48923().method_48802(player), staff, player.method_19538());
            }
        }
        if (player instanceof class_3222 sp) {
            beam(sp, end, LASER_COLOR, 4);
        }
        if (level.method_8510() % 8 == 0) {
            level.method_8396(null, player.method_24515(), class_3417.field_15013, class_3419.field_15248, 0.3f,
                    1.8f);
        }
    }

}
