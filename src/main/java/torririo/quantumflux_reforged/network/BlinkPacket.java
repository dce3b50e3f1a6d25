package torririo.quantumflux_reforged.network;

import torririo.quantumflux_reforged.item.PhaseAnkletItem;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

/** Client->server: trigger a Phase-Anklet blink for this player via {@link PhaseAnkletItem#blink}. */
public record BlinkPacket() {

    /**
     * Carries no data. The only input is the player who sent the packet.
     */
    public static BlinkPacket read(class_2540 buf) {
        return new BlinkPacket();
    }

    public void write(class_2540 buf) {}

    /**
     * The packet checks nothing itself before calling blink.
     */
    public void handle(class_3222 player) {
        PhaseAnkletItem.blink(player);
    }
}
