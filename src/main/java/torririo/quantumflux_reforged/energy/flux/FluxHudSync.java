/*
 * Runs on each server player tick, acting only on every tenth tick of the player's age. It builds
 * a HUD packet from the player's active flux link, holding that network's stored, capacity and
 * average in/out figures, or uses the empty packet when the player is unlinked. The last packet
 * sent and the age it went out at are kept per player in weak maps. Those entries drop once the
 * player object is garbage-collected.
 */
package torririo.quantumflux_reforged.energy.flux;

import java.util.Map;
import java.util.WeakHashMap;

import torririo.quantumflux_reforged.network.FluxHudPacket;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

/** Server-authoritative HUD sync: sends each player the network snapshot on change, and periodically while linked. */
public final class FluxHudSync {

    private static final int INTERVAL_TICKS = 10;
    /** Resends an unchanged linked-state packet this often. */
    private static final int RESEND_TICKS = 40;

    private static final Map<class_1657, FluxHudPacket> LAST = new WeakHashMap<>();
    private static final Map<class_1657, Integer> LAST_SENT_AT = new WeakHashMap<>();

    private FluxHudSync() {}

    public static void tick(class_1657 player) {
        if (player instanceof class_3222 serverPlayer && player.field_6012 % INTERVAL_TICKS == 0) {
            FluxLinks.Link link = FluxLinks.find(player);
            FluxHudPacket packet = link == null
                    ? FluxHudPacket.NONE
                    : new FluxHudPacket(true,
                            FluxNetworks.stored(player.method_37908(), link.key()),
                            FluxNetworks.capacity(player.method_37908(), link.key()),
                            FluxNetworks.averageIn(player.method_37908(), link.key()),
                            FluxNetworks.averageOut(player.method_37908(), link.key()));
            FluxHudPacket last = LAST.get(player);
            Integer lastSentAt = LAST_SENT_AT.get(player);
            boolean changed = last == null || !packet.equals(last);
            boolean refreshDue = lastSentAt == null
                    || player.field_6012 - lastSentAt >= RESEND_TICKS;
            // Any change is sent at once. An unchanged linked packet is resent once 40 ticks have
            // passed: sent at age 100, skipped at 110 to 130, resent at 140. An unchanged unlinked
            // packet is never resent.
            if (changed || (packet.linked() && refreshDue)) {
                Services.PLATFORM.sendToPlayer(serverPlayer, packet);
                LAST.put(player, packet);
                LAST_SENT_AT.put(player, player.field_6012);
            }
        }
    }
}
