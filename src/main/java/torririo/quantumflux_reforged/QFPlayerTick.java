/*
 * Runs one player's server-tick work in a fixed order: the flux HUD sync first, then the
 * battlesuit tick.
 */
package torririo.quantumflux_reforged;

import torririo.quantumflux_reforged.energy.flux.FluxHudSync;
import torririo.quantumflux_reforged.item.BattlesuitEvents;

import net.minecraft.class_3222;

/** The per-player work of each server tick. */
public final class QFPlayerTick {
    private QFPlayerTick() {}

    public static void tick(class_3222 player) {
        FluxHudSync.tick(player);
        BattlesuitEvents.tick(player);
    }
}
