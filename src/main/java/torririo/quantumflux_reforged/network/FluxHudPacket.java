package torririo.quantumflux_reforged.network;

import torririo.quantumflux_reforged.client.ClientFluxState;

import net.minecraft.class_2540;

/** Server->client: pushes the local player's linked Flux Core stats (or a "not linked" marker),
 *  so a HUD overlay can reflect the current state without needing an open menu.
 *  See {@code client/ClientFluxState}. */
public record FluxHudPacket(boolean linked, long stored, long capacity, long in, long out) {

    /**
     * Sent when there is no linked core. With linked false, the zero numbers are placeholders.
     */
    public static final FluxHudPacket NONE = new FluxHudPacket(false, 0L, 0L, 0L, 0L);

    /**
     * Order must mirror write: one boolean, then four longs through the method_10791/method_10792
     * pair.
     */
    public static FluxHudPacket read(class_2540 buf) {
        return new FluxHudPacket(buf.readBoolean(), buf.method_10792(), buf.method_10792(), buf.method_10792(), buf.method_10792());
    }

    public void write(class_2540 buf) {
        buf.writeBoolean(linked);
        buf.method_10791(stored);
        buf.method_10791(capacity);
        buf.method_10791(in);
        buf.method_10791(out);
    }

    public void handle() {
        ClientFluxState.update(this);
    }
}
