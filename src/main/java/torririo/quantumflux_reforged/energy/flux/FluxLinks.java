/*
 * Finds the flux link item a player has switched on and draws energy from that link's network for
 * the player. find scans two inventory lists, then the platform's equipped accessories, and keeps
 * the first active link that yields a network key. draw caps each withdrawal at the network's
 * per-tick rate minus what the player has already taken this server tick, tracked by player id. It
 * also scales the cost by the regulator reduction. forget drops the per-player record.
 */
package torririo.quantumflux_reforged.energy.flux;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.item.FluxLinkItem;
import torririo.quantumflux_reforged.item.FluxRegulatorItem;
import torririo.quantumflux_reforged.item.ToggleableItem;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/** Resolves a player's active (toggled-on) flux link and bills local drains to its network. */
public final class FluxLinks {

    public record Link(class_1799 stack, NetworkKey key) {
        public long rate(class_1937 level) {
            return FluxNetworks.rate(level, key);
        }
    }

    /** Per-player, per-tick draw totals so one tick can't drain past the link's rate. */
    private static final Map<UUID, long[]> SPENT = new ConcurrentHashMap<>();

    private FluxLinks() {}

    @Nullable
    public static Link find(class_1657 player) {
        Link best = null;
        for (class_1799 stack : player.method_31548().field_7547) best = better(best, player, stack);
        for (class_1799 stack : player.method_31548().field_7544) best = better(best, player, stack);
        for (class_1799 stack : Services.PLATFORM.accessories().equipped(player)) best = better(best, player, stack);
        return best;
    }

    @Nullable
    private static Link better(@Nullable Link best, class_1657 player, class_1799 stack) {
        if (!(stack.method_7909() instanceof FluxLinkItem) || !ToggleableItem.isActive(stack)) {
            return best;
        }
        Link link = of(player, stack);
        // Once a link is found it is kept, so the earliest active link in scan order wins.
        return link != null && best == null ? link : best;
    }

    @Nullable
    public static Link of(class_1657 player, class_1799 stack) {
        if (!(stack.method_7909() instanceof FluxLinkItem)) {
            return null;
        }
        NetworkKey key = NetworkKey.of(player.method_5667(), FluxLinkItem.getColorId(stack));
        return key == null ? null : new Link(stack, key);
    }

    public static long draw(class_1657 player, long amount, boolean simulate) {
        Link link = find(player);
        return link == null ? 0L : draw(player, link, amount, simulate);
    }

    /**
     * Draws up to {@code amount} from the link's network, throttled by the link's
     * per-tick rate and the regulator's reduction. Server side only; returns 0 on the client.
     */
    public static long draw(class_1657 player, Link link, long amount, boolean simulate) {
        if (player.method_37908().field_9236 || amount <= 0) return 0L;
        long now = player.method_37908().method_8503().method_3780();
        // Slot 0 holds the server tick and slot 1 the amount drawn during it. Starting at
        // Long.MIN_VALUE makes the first call reset the total.
        long[] spent = SPENT.computeIfAbsent(player.method_5667(), id -> new long[]{Long.MIN_VALUE, 0});
        if (spent[0] != now) {
            spent[0] = now;
            spent[1] = 0;
        }
        double factor = 1.0 - Math.round(FluxRegulatorItem.reduction(player) * 100.0) / 100.0;
        long wanted = factor >= 1.0 ? amount : (long) Math.ceil(amount * factor);
        // With a rate of 1000 and 900 already spent this tick, at most 100 is allowed. A spent
        // total at or above the rate allows 0.
        long allowed = Math.min(wanted, Math.max(0, link.rate(player.method_37908()) - spent[1]));
        long got = FluxNetworks.withdraw(player.method_37908(), link.key, allowed, simulate);
        // Simulated draws leave the tick total unchanged, so canDraw can probe without using up
        // the allowance.
        if (!simulate) spent[1] += got;
        // Converts what the network paid back into what it covers, capped at the request. A
        // reduction of 0.25 gives factor 0.75, so a request of 100 withdraws 75 and reports 100.
        return factor >= 1.0 ? got : Math.min(amount, (long) Math.floor(got / factor));
    }

    /** Whether the link can cover {@code amount} this tick without debiting it. */
    public static boolean canDraw(class_1657 player, long amount) {
        return draw(player, amount, true) >= amount;
    }

    public static void forget(class_1657 player) {
        SPENT.remove(player.method_5667());
    }
}
