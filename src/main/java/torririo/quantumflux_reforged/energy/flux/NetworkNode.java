package torririo.quantumflux_reforged.energy.flux;

import java.util.UUID;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.client.ClientRefresh;

import net.minecraft.class_2586;

/**
 * A machine block entity that belongs to a flux network. Persisting the network colour is
 * the machine's own job; these accessors only expose the value.
 */
public interface NetworkNode {
    /** The UUID of the player this node is attuned to for personal networks, or null when unset. */
    @Nullable
    UUID getOwnerUuid();

    /** The machine's linked color, 0-15, or -1 if none. */
    int getColorId();

    /** Set the color id directly; -1 selects the owner's personal network. */
    void setColorId(int colorId);

    /** Call after changing a machine's network color: remeshes the block on the client, a no-op on the server. */
    static void colorChanged(class_2586 node) {
        // Only a client level remeshes. A server level, or a node without a level, does nothing.
        if (node.method_10997() != null && node.method_10997().field_9236) {
            ClientRefresh.remesh(node.method_11016());
        }
    }

    /** The network this node is linked to, or null when it has neither colour nor owner. */
    @Nullable
    default NetworkKey getNetworkKey() {
        // Resolves through NetworkKey.of, so a set colour overrides the owner.
        return NetworkKey.of(this.getOwnerUuid(), this.getColorId());
    }
}
