/*
 * The block side of a flux core carries a FORMED state, creates a FluxCoreBlockEntity, and ticks
 * it only on the server. On use, useNetwork first tries the network interactions: a dye, a flux
 * link, or a sneak-clear. If none applies, a wrench re-validates and gets a status report, a core
 * with a tier above zero opens its menu, and any other click gets a plain status. Placing sets the
 * owner before attuning. Replacing the block with a different block calls onBroken before the
 * superclass removal runs.
 */
package torririo.quantumflux_reforged.machine.fluxcore;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.FluxLayerBlock;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.compat.WrenchCompat;
import torririo.quantumflux_reforged.energy.flux.NetworkAttune;
import torririo.quantumflux_reforged.energy.flux.NetworkColored;
import torririo.quantumflux_reforged.item.FluxLinkItem;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * The flux core block. It bonds with the player who places it, joins a network by dye or flux link,
 * and when used opens its interface menu or reads out its status.
 */
public class FluxCoreBlock extends class_2237 implements NetworkColored {

    /** Whether a formed structure surrounds this core. */
    public static final class_2746 FORMED = FluxLayerBlock.FORMED;

    public FluxCoreBlock(class_4970.class_2251 properties) {
        super(properties);
        // The core starts unformed; the block entity sets FORMED later, once it has counted the
        // structure's layers.
        method_9590(field_10647.method_11664().method_11657(FORMED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FORMED has to be registered here, or the default state set in the constructor could not
        // carry it.
        builder.method_11667(FORMED);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FluxCoreBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
            class_2591<T> type) {
        // No ticker is returned on the client or for a mismatched type, so
        // FluxCoreBlockEntity.serverTick only runs server-side for flux core entities.
        return level.field_9236 || type != QuantumBlocks.FLUX_CORE.getBlockEntityType()
                ? null
                : (lvl, pos, st, be) -> FluxCoreBlockEntity.serverTick(lvl, pos, st, be);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // The render type follows FORMED, so the core's appearance switches when updateFormed
        // changes the state.
        return state.method_11654(FORMED) ? class_2464.field_11455 : class_2464.field_11458;
    }

    /** Shape adjusted by {@link FluxLayerBlock#supportShape}. */
    @Override
    public class_265 method_25959(class_2680 state, class_1922 level, class_2338 pos) {
        return FluxLayerBlock.supportShape(state, super.method_25959(state, level, pos));
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighbor,
            class_2338 neighborPos, boolean moving) {
        super.method_9612(state, level, pos, neighbor, neighborPos, moving);
        // The check uses the neighbor's position, not the core's, and runs after the superclass
        // has handled the update.
        FluxLayerBlock.rejectSmallBlock(state, level, neighborPos);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
            class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // This only runs on the server, for a player placer and a core entity. setOwner runs first
        // because it revalidates with the owner in the network key, before NetworkAttune.onPlaced
        // sees the core.
        if (!level.field_9236 && placer instanceof class_1657 player
                && level.method_8321(pos) instanceof FluxCoreBlockEntity core) {
            core.setOwner(player.method_5667());
            NetworkAttune.onPlaced(core, player);
        }
    }

    /**
     * Shared network interactions for a core and its rim interface block: a dye joins the dye's network,
     * a {@link FluxLinkItem} moves the core to {@linkplain FluxLinkItem#getColorId the link's network},
     * and a sneak-click with an empty hand clears the core's network.
     * Returns {@code PASS} when the hand interaction should continue.
     */
    public static class_1269 useNetwork(FluxCoreBlockEntity core, class_1937 level, class_1657 player,
            class_1799 held) {
        // One dye is consumed unless the player's abilities exempt it, and the dye's color id
        // becomes the core's network color.
        if (held.method_7909() instanceof class_1769 dye) {
            if (!level.field_9236) {
                core.setColorId(dye.method_7802().method_7789());
                if (!player.method_31549().field_7477) held.method_7934(1);
                player.method_7353(class_2561.method_43469(
                        "message.quantumflux_reforged.network.joined",
                        core.getNetworkKey().displayName()), true);
            }
            // Both sides return the same helper's result for their side, so the click is consumed
            // on each, but only the server changes the color and sends the message.
            return class_1269.method_29236(level.field_9236);
        }
        // A sneaking player holding a flux link skips this branch and the color-setting branch
        // above it.
        if (held.method_7909() instanceof FluxLinkItem && !player.method_5715()) {
            if (!level.field_9236) {
                core.setColorId(FluxLinkItem.getColorId(held));
                player.method_7353(class_2561.method_43469(
                        "message.quantumflux_reforged.network.joined",
                        core.getNetworkKey().displayName()), true);
            }
            return class_1269.method_29236(level.field_9236);
        }
        // Clearing needs an empty hand and a core that already has a color (0 or above). Sneaking
        // on an unlinked core falls through to PASS, so the click goes on to the menu or status
        // path.
        if (player.method_5715() && held.method_7960() && core.getColorId() >= 0) {
            if (!level.field_9236) {
                core.setColorId(-1);
                player.method_7353(class_2561.method_43471(
                        "message.quantumflux_reforged.network.cleared"), true);
            }
            return class_1269.method_29236(level.field_9236);
        }
        // PASS tells the caller that no network interaction took place.
        return class_1269.field_5811;
    }

    /** Whether this click is a network interaction rather than a menu open. */
    public static boolean isNetworkClick(class_1799 held, class_1657 player) {
        // This matches the dye and flux-link branches of useNetwork, but not the sneak-clear
        // branch.
        return held.method_7909() instanceof class_1769
                || (held.method_7909() instanceof FluxLinkItem && !player.method_5715());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        if (level.method_8321(pos) instanceof FluxCoreBlockEntity core) {
            class_1799 held = player.method_5998(hand);
            class_1269 network = useNetwork(core, level, player, held);
            // Any result other than PASS means a network interaction handled the click, so the
            // menu and status steps are skipped.
            if (network != class_1269.field_5811) return network;
            if (!level.field_9236) {
                // A wrench re-validates the structure and gets a full status report instead of the menu.
                boolean wrench = WrenchCompat.isWrench(held);
                // The wrench takes priority even when the tier is above zero. Revalidating first
                // means the report reflects the current structure and registration.
                if (wrench) core.revalidate();
                if (!wrench && core.getTier() > 0) {
                    // The cast holds because this branch only runs when the level is not
                    // client-side.
                    core.openMenu((class_3222) player);
                } else {
                    core.sendStatus(player, wrench);
                }
            }
            return class_1269.method_29236(level.field_9236);
        }
        return class_1269.field_5811;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Only a change to a different block counts as breaking. A FORMED-only state change from
        // updateFormed must not drop the items or unregister the core.
        if (state.method_26204() != newState.method_26204()
                && level.method_8321(pos) instanceof FluxCoreBlockEntity core) {
            core.onBroken();
        }
        // onBroken runs before the superclass call, so the block entity is still present at that
        // point.
        super.method_9536(state, level, pos, newState, moving);
    }

}
