package torririo.quantumflux_reforged.client;

import torririo.quantumflux_reforged.network.FluxHudPacket;

/**
 * Client-side cache of the latest {@link FluxHudPacket}, reset to
 * {@link FluxHudPacket#NONE} by {@link #clear()}.
 */
public final class ClientFluxState {

    /**
     * volatile makes a packet stored by one thread visible to readers on another. Starting at NONE
     * means get() returns null only if update(null) was called.
     */
    private static volatile FluxHudPacket current = FluxHudPacket.NONE;

    private ClientFluxState() {
    }

    public static void update(FluxHudPacket packet) {
        current = packet;
    }

    public static FluxHudPacket get() {
        return current;
    }

    public static void clear() {
        current = FluxHudPacket.NONE;
    }
}
