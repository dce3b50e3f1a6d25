package torririo.quantumflux_reforged.client;

import torririo.quantumflux_reforged.item.PhaseAnkletItem;
import torririo.quantumflux_reforged.network.BlinkPacket;
import torririo.quantumflux_reforged.network.QuantumNetworking;

import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Two forward presses within WINDOW_TICKS ticks send a BlinkPacket, provided no screen is open,
 * sneak is not held, the player is linked to a network and wears a Phase Anklet.
 */
public final class PhaseDoubleTap {

    private static final int WINDOW_TICKS = 6;

    private static boolean wasForward;
    /**
     * Integer.MAX_VALUE means no first tap is pending; it is never incremented past, so it cannot
     * overflow.
     */
    private static int ticksSincePress = Integer.MAX_VALUE;

    private PhaseDoubleTap() {}

    public static void tick(class_310 mc) {
        class_746 player = mc.field_1724;
        if (player == null) {
            // Clearing the state without a player keeps an old tap from pairing with a later
            // press.
            reset();
            return;
        }
        boolean forward = mc.field_1690.field_1894.method_1434();
        if (ticksSincePress < Integer.MAX_VALUE) ticksSincePress++;
        // Only the press edge counts, so holding forward never fires; the second press must land 1
        // to 6 ticks after the first.
        if (!wasForward && forward) {
            if (ticksSincePress <= WINDOW_TICKS) {
                // A blink refused inside fire still uses up the gesture.
                fire(mc, player);
                ticksSincePress = Integer.MAX_VALUE; // a third tap starts a new gesture
            } else {
                ticksSincePress = 0;
            }
        }
        wasForward = forward;
    }

    private static void reset() {
        wasForward = false;
        ticksSincePress = Integer.MAX_VALUE;
    }

    private static void fire(class_310 mc, class_746 player) {
        if (mc.field_1755 != null || mc.field_1690.field_1832.method_1434()) return;
        if (!ClientFluxState.get().linked()) return; // no network, no blink
        if (PhaseAnkletItem.find(player).method_7960()) return;
        QuantumNetworking.sendToServer(new BlinkPacket());
        player.method_5728(false); // stop the sprint the forward double tap started
    }
}
