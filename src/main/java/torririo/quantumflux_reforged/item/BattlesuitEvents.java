package torririo.quantumflux_reforged.item;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.client.ClientFluxState;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxLinks;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.item.armor.ArmorModule;
import torririo.quantumflux_reforged.item.armor.ArmorModules;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_4081;
import net.minecraft.class_4174;
import net.minecraft.class_5134;

/**
 * Per-tick effect application, damage absorption and breaking-speed for every Battlesuit piece.
 * Each active module pays its FE upkeep from the linked flux network, and an unaffordable
 * module simply switches off.
 */
public final class BattlesuitEvents {
    /** Potion effects are refreshed with this duration each tick. */
    private static final int EFFECT_DURATION = 220;
    /** FE charged per auto-feed meal. */
    private static final int AUTO_FEED_COST = 100;
    /** Minimum ticks between two auto-feed meals. */
    private static final int AUTO_FEED_COOLDOWN_TICKS = 20;
    /** Fraction of the incoming damage one piece may soak, grown by its gear tier. */
    private static float absorbRatio(class_1799 piece) { return 0.15F + 0.05F * GearTiers.get(piece); }

    /**
     * Fixed id, so the modifier added on one tick is the one looked up and removed on later ticks.
     * A fresh id each time would let modifiers pile up.
     */
    private static final UUID SPRINT_MODIFIER_ID = UUID.fromString("5c1bde7a-4a1f-4c3e-9a55-b6f3a9d4f001");

    /** Armor slots in the order damage is soaked. */
    private static final class_1304[] ARMOR_SLOTS = {
            class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169 };

    /**
     * Weak keys let players that are no longer referenced drop out without cleanup. These sets
     * hold only what this class turned on, so power loss never strips flight or silence that came
     * from elsewhere.
     */
    private static final Set<class_1657> GRANTED_FLIGHT = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<class_1657> GRANTED_SILENCE = Collections.newSetFromMap(new WeakHashMap<>());
    /** Potions we granted and currently hold — re-applied while powered, removed on power loss. */
    private static final Map<class_1657, Set<class_1291>> GRANTED_EFFECTS = new WeakHashMap<>();
    /**
     * Game time of each player's last auto-feed meal. With no entry yet, the first meal is never
     * delayed.
     */
    private static final Map<class_1657, Long> LAST_MEAL = new WeakHashMap<>();

    private BattlesuitEvents() {}

    private static class_1799 piece(class_1657 player, class_1304 slot) {
        class_1799 stack = player.method_6118(slot);
        // Anything that is not a Battlesuit piece counts as empty, so modules and soaking only
        // ever apply to suit pieces.
        return stack.method_7909() instanceof BattlesuitArmorItem ? stack : class_1799.field_8037;
    }

    private static boolean has(class_1799 piece, ArmorModule module) {
        return !piece.method_7960() && ArmorModules.has(piece, module);
    }

    /** FE a module of a piece costs, after the Efficiency module discounts it. */
    private static long cost(class_1799 piece, int base) {
        // A base of zero or less is free. Otherwise the cost is at least 1 FE, so Efficiency can
        // never round a cost down to nothing: base 10 gives 7, and base 1 gives 0.7, which rounds
        // to 1.
        if (base <= 0) return 0;
        double factor = ArmorModules.has(piece, ArmorModule.EFFICIENCY) ? 0.7 : 1.0;
        return Math.max(1, Math.round(base * factor));
    }

    /** Pays a module's upkeep: true when the network covered the full cost, otherwise the module stays off. */
    private static boolean pay(class_1657 player, @Nullable FluxLinks.Link link, class_1799 piece, int base) {
        long need = cost(piece, base);
        // The first draw is only simulated, and the real draw follows only when the full amount is
        // available. A network short of the cost loses nothing, and the module stays off.
        if (link == null || FluxLinks.draw(player, link, need, true) < need) return false;
        FluxLinks.draw(player, link, need, false);
        return true;
    }

    /** Grants or takes away one potion effect, tracking what we granted so we only ever remove our own. */
    private static void effect(class_1657 player, class_1291 effect, int amplifier, boolean on) {
        Set<class_1291> granted = GRANTED_EFFECTS.computeIfAbsent(player, p -> new HashSet<>());
        if (on) {
            // The effect is re-applied every tick at full duration, so it never runs out while
            // powered. On power loss it is removed directly instead of being left to expire.
            player.method_6092(new class_1293(effect, EFFECT_DURATION, amplifier, true, false));
            granted.add(effect);
        } else if (granted.remove(effect)) {
            player.method_6016(effect);
        }
    }

    /** Server-side per-tick update of every worn piece's modules. */
    public static void tick(class_1657 player) {
        // Server only. The client mirrors just the buoyant walk, through clientTick.
        if (player.method_37908().field_9236) return;

        FluxLinks.Link link = FluxLinks.find(player);
        tickHead(player, link, piece(player, class_1304.field_6169));
        tickChest(player, link, piece(player, class_1304.field_6174));
        tickLegs(player, link, piece(player, class_1304.field_6172));
        tickFeet(player, link, piece(player, class_1304.field_6166));
    }

    private static void tickHead(class_1657 player, @Nullable FluxLinks.Link link, class_1799 head) {
        // The && short-circuits, so nothing is charged unless the module is installed. With no
        // link, pay fails and the effect is switched off.
        effect(player, class_1294.field_5925, 0,
                has(head, ArmorModule.NIGHT_VISION) && pay(player, link, head, ArmorModule.NIGHT_VISION.cost()));
        if (has(head, ArmorModule.AUTO_FEED) && link != null) autoFeed(player, link, head);
    }

    /** One flux-charged meal per cooldown window once the food level is at most 6. */
    private static void autoFeed(class_1657 player, FluxLinks.Link link, class_1799 head) {
        // Does nothing in the case method_7337 covers, or while the food level is above 6.
        if (player.method_7337() || player.method_7344().method_7586() > 6) return;
        long gameTime = player.method_37908().method_8510();
        Long last = LAST_MEAL.get(player);
        // With a meal at game time 100, the next one can happen at 120 at the earliest.
        if (last != null && gameTime - last < AUTO_FEED_COOLDOWN_TICKS) return; // still chewing
        // The highest-scoring food wins; flux is only charged when there is something to eat.
        class_1799 meal = class_1799.field_8037;
        float bestScore = 0.0F;
        for (class_1799 stack : player.method_31548().field_7547) {
            float score = foodScore(stack);
            // The strict comparison keeps the first stack found on a tie, and a stack scoring 0 is
            // never chosen.
            if (score > bestScore) { bestScore = score; meal = stack; }
        }
        // Without a meal, no FE is charged and the cooldown does not restart.
        if (meal.method_7960() || !pay(player, link, head, AUTO_FEED_COST)) return;
        LAST_MEAL.put(player, gameTime);
        player.method_18866(player.method_37908(), meal);
    }

    /** Nutrition plus the saturation it restores; 0 = never eat. */
    private static float foodScore(class_1799 stack) {
        class_4174 food = stack.method_7909().method_19264();
        // always-edible foods and foods with a recipe remainder are skipped
        if (food == null || food.method_19233() || stack.method_7909().method_7857()) return 0.0F;
        for (Pair<class_1293, Float> effect : food.method_19235())
            if (effect.getFirst().method_5579().method_18792() == class_4081.field_18272) return 0.0F;
        // Example: nutrition 8 with saturation 0.8 scores 8 + 8 × 0.8 × 2 = 20.8.
        return food.method_19230() + food.method_19230() * food.method_19231() * 2.0F;
    }

    private static void tickChest(class_1657 player, @Nullable FluxLinks.Link link, class_1799 chest) {
        // Grant flight while the module is powered, withdraw it on power loss only if we granted it
        // (a genuine creative player is left alone).
        boolean allowFlight = has(chest, ArmorModule.FLIGHT) && link != null
                && (!player.method_31549().field_7479 || pay(player, link, chest, ArmorModule.FLIGHT.cost()));
        // When flying is already active (field_7479), FE is charged every tick. Otherwise only a
        // link is needed, so merely being allowed to fly costs nothing.
        applyFlight(player, allowFlight);

        effect(player, class_1294.field_5910, 1,
                has(chest, ArmorModule.STRENGTH) && pay(player, link, chest, ArmorModule.STRENGTH.cost()));

        // Gliding is charged every tick; once the network can't pay, gliding stops.
        if (has(chest, ArmorModule.ELYTRA) && player.method_6128()
                && !pay(player, link, chest, ArmorModule.ELYTRA.cost())) {
            player.method_23670();
        }
    }

    private static void applyFlight(class_1657 player, boolean allowed) {
        class_1656 abilities = player.method_31549();
        if (allowed) {
            // The grant is recorded only when flight was off before, so flight the player already
            // had is never marked as ours or withdrawn.
            if (!abilities.field_7478) {
                abilities.field_7478 = true;
                GRANTED_FLIGHT.add(player);
                player.method_7355();
            }
        } else if (GRANTED_FLIGHT.remove(player)) {
            // Even flight we granted is kept when field_7477 is set or while spectating. Otherwise
            // the active flight is also cleared, so the player does not keep hovering.
            if (!abilities.field_7477 && !player.method_7325()) {
                abilities.field_7478 = false;
                abilities.field_7479 = false;
                player.method_7355();
            }
        }
    }

    private static void tickLegs(class_1657 player, @Nullable FluxLinks.Link link, class_1799 legs) {
        effect(player, class_1294.field_5913, 1,
                has(legs, ArmorModule.JUMP_HEIGHT) && pay(player, link, legs, ArmorModule.JUMP_HEIGHT.cost()));

        // The 0.35 sprint modifier is present exactly while sprinting with the module powered.
        class_1324 movement = player.method_5996(class_5134.field_23719);
        if (movement != null) {
            // Sprint speed is charged only while sprinting.
            boolean wantSprint = has(legs, ArmorModule.SPRINT_SPEED) && player.method_5624()
                    && pay(player, link, legs, ArmorModule.SPRINT_SPEED.cost());
            class_1322 current = movement.method_6199(SPRINT_MODIFIER_ID);
            // The modifier is added only when it is missing and removed only when it is present,
            // so at most one copy ever exists.
            if (wantSprint && current == null) {
                movement.method_26835(new class_1322(SPRINT_MODIFIER_ID, "Sprint Speed module", 0.35,
                        class_1322.class_1323.field_6331));
            } else if (!wantSprint && current != null) {
                movement.method_6200(SPRINT_MODIFIER_ID);
            }
        }
    }

    private static void tickFeet(class_1657 player, @Nullable FluxLinks.Link link, class_1799 feet) {
        if (has(feet, ArmorModule.SILENT) && pay(player, link, feet, ArmorModule.SILENT.cost())) {
            // Silence is recorded as ours only when the entity was not already silent, so
            // pre-existing silence survives power loss.
            if (!player.method_5701()) { player.method_5803(true); GRANTED_SILENCE.add(player); }
        } else if (GRANTED_SILENCE.remove(player)) {
            player.method_5803(false);
        }

        // Charged only once the fall distance passes 3. The reset drops it to 0, so the next
        // charge comes only after it builds past 3 again.
        if (has(feet, ArmorModule.NEGATE_FALL) && player.field_6017 > 3.0F
                && pay(player, link, feet, ArmorModule.NEGATE_FALL.cost())) {
            player.field_6017 = 0.0F;
        }

        // The surface is checked before the charge, so no FE is paid when there is nothing to stand on.
        if (has(feet, ArmorModule.BUOYANT) && !player.method_5715()
                && liquidSurface(player) != null && pay(player, link, feet, ArmorModule.BUOYANT.cost())) {
            walkOnLiquid(player);
        }
    }

    /**
     * The surface Y a buoyant boot may rest the player on, or null when it may not apply: the
     * player must be close to the top of water or of a top powder-snow block, and not flying,
     * spectating or riding; on the client, not while moving upwards.
     */
    @Nullable
    private static Double liquidSurface(class_1657 player) {
        class_1937 level = player.method_37908();
        // The upward-motion check applies only on the client; the server ignores vertical speed.
        if (player.method_31549().field_7479 || player.method_7325() || player.method_5765()
                || (level.field_9236 && player.method_18798().field_1351 > 0.1)) return null;
        // The block is probed 0.05 below the feet, so a player standing exactly on the surface
        // still finds the liquid.
        class_2338 below = class_2338.method_49637(player.method_23317(), player.method_23318() - 0.05, player.method_23321());
        class_2680 state = level.method_8320(below);
        final double surfaceY;
        if (state.method_26227().method_15767(class_3486.field_15517)) {
            // Water counts only when the position above holds no fluid, that is, at the top of the
            // column.
            if (!level.method_8316(below.method_10084()).method_15769()) return null;
            // The surface is the block's Y plus the fluid height in that block.
            surfaceY = below.method_10264() + state.method_26227().method_15763(level, below);
        } else if (state.method_27852(class_2246.field_27879)) {
            // Only the topmost powder-snow block of a stack counts, and its surface is the full
            // block top.
            if (level.method_8320(below.method_10084()).method_27852(class_2246.field_27879)) return null;
            surfaceY = below.method_10264() + 1.0;
        } else {
            return null;
        }
        // Accepted window: from 0.9 below to 0.15 above the surface. With a surface of 63.0, feet
        // must lie between 62.1 and 63.15.
        if (player.method_23318() > surfaceY + 0.15 || player.method_23318() < surfaceY - 0.9) return null;
        return surfaceY;
    }

    /**
     * Client-side copy of the buoyant boots' walk on liquid, gated on the synced flux state
     * instead of a charge. The server keeps its own charge-and-place tick.
     */
    public static void clientTick(class_1657 player) {
        class_1799 feet = piece(player, class_1304.field_6166);
        if (has(feet, ArmorModule.BUOYANT) && !player.method_5715()
                && ClientFluxState.get().linked() && ClientFluxState.get().stored() > 0
                && liquidSurface(player) != null) {
            walkOnLiquid(player);
        }
    }

    /**
     * Places the player on the liquid surface with no vertical motion, unless moving there
     * would collide with something.
     */
    private static void walkOnLiquid(class_1657 player) {
        // Resolved again here, since both callers only checked for non-null.
        Double surface = liquidSurface(player);
        if (surface == null) return;
        double correction = surface - player.method_23318();
        // Corrections of 1.0E-4 or less skip the collision test.
        if (Math.abs(correction) > 1.0E-4) {
            class_238 shifted = player.method_5829().method_989(0.0, correction, 0.0);
            if (!player.method_37908().method_8587(player, shifted)) return;
        }
        class_243 motion = player.method_18798();
        player.method_5814(player.method_23317(), surface, player.method_23321());
        // Horizontal motion is kept and only vertical motion is cleared, so the player keeps
        // walking across the surface.
        player.method_18800(motion.field_1352, 0.0, motion.field_1350);
        player.method_24830(true);
        // Clears the built-up fall distance so that stepping onto the surface after a fall does
        // not count as a fall.
        player.field_6017 = 0.0F;
    }

    /** Break-speed multiplier from the helmet's Air Affinity module. */
    public static float breakSpeedFactor(class_1657 player) {
        // On the server, a linked network is enough here; no FE is charged for the speed-up.
        if (!has(piece(player, class_1304.field_6169), ArmorModule.AIR_AFFINITY) || !powered(player)) return 1.0F;
        float factor = 1.0F;
        // The factors multiply: when not on the ground and in water (method_5777), breaking is 25
        // times faster.
        if (!player.method_24828()) factor *= 5.0F;
        if (player.method_5777(class_3486.field_15517)) factor *= 5.0F;
        return factor;
    }

    /** Whether the chest piece currently lets this entity glide like with an Elytra. */
    public static boolean canGlide(class_1309 entity) {
        return entity instanceof class_1657 player
                && has(piece(player, class_1304.field_6174), ArmorModule.ELYTRA) && powered(player);
    }

    private static boolean powered(class_1657 player) {
        // The client relies on the synced flux state. The server only asks whether a link exists.
        if (player.method_37908().field_9236) return ClientFluxState.get().linked() && ClientFluxState.get().stored() > 0;
        return FluxLinks.find(player) != null;
    }

    /**
     * Armor soaks part of the incoming hit, paid for in flux from the linked network. Each worn
     * piece soaks, at {@link QFConfig#BATTLESUIT_ENERGY_PER_DAMAGE} FE per soaked point, discounted
     * by the piece's Efficiency module.
     */
    public static float absorbDamage(class_1657 player, float amount) {
        // Server only. Zero or negative damage is returned unchanged.
        if (player.method_37908().field_9236 || amount <= 0.0F) return amount;
        FluxLinks.Link link = FluxLinks.find(player);
        if (link == null) return amount;

        long energyPerDamage = QFConfig.BATTLESUIT_ENERGY_PER_DAMAGE.get().intValue();
        float remaining = amount;
        for (class_1304 slot : ARMOR_SLOTS) {
            // Stops once the whole hit has been soaked.
            if (remaining <= 0.0F) break;
            class_1799 stack = piece(player, slot);
            if (stack.method_7960()) continue;
            // A configured cost of zero or less makes soaking free.
            long unit = cost(stack, (int) energyPerDamage);
            // Each piece soaks at most its share of the whole hit; what the network can't pay for
            // falls through to the body.
            float wanted = Math.min(amount * absorbRatio(stack), remaining);
            float absorbed;
            if (unit <= 0L) {
                absorbed = wanted;
            } else {
                // Rounded up so a fractional need is fully covered. Wanting 1.5 points at 10 FE
                // each asks for 15 FE.
                long affordable = FluxLinks.draw(player, link, (long) Math.ceil(wanted * unit), true);
                // When the network holds less, only the points it can pay for are soaked.
                absorbed = Math.min(wanted, affordable / (float) unit);
            }
            if (absorbed <= 0.0F) continue;
            // The real draw is rounded, so it may differ slightly from the simulated amount.
            FluxLinks.draw(player, link, Math.round(absorbed * unit), false);
            remaining -= absorbed;
        }
        return Math.max(0.0F, remaining);
    }
}
