package torririo.quantumflux_reforged.energy.flux;

import torririo.quantumflux_reforged.item.FluxLinkItem;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/**
 * Shared logic for attuning network machines with a flux link. Using a held link on a
 * {@link NetworkNode} without sneaking adopts the link's colour and sends a brief
 * confirmation; placing a machine adopts the colour of a carried link via
 * {@link #linkColor(class_1657)}.
 */
public final class NetworkAttune {
    private NetworkAttune() {}

    /** The colour id of the flux link the player carries, or -1 if none. */
    public static int linkColor(class_1657 player) {
        FluxLinks.Link link = FluxLinks.find(player);

        // NONE is -1, which selects the owner's personal network.
        return link == null ? NetworkColors.NONE : FluxLinkItem.getColorId(link.stack());
    }

    /** Adopt the carried link's colour on placement, or -1 without a link. */
    public static void onPlaced(NetworkNode node, class_1657 player) {
        // Placing without a carried link writes -1, so the node falls back to the personal
        // network.
        node.setColorId(linkColor(player));
    }

    /**
     * Adopt the held link's colour on a non-sneaking use-click. Returns a handled result when
     * a flux link was used on a network node, or PASS otherwise. The server adopts and
     * messages; the client consumes.
     */
    public static class_1269 use(class_1937 level, class_2338 pos, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Sneaking, or holding anything but a flux link, returns PASS.
        if (!(stack.method_7909() instanceof FluxLinkItem) || player.method_5715()) {
            return class_1269.field_5811;
        }

        if (!(level.method_8321(pos) instanceof NetworkNode node)) {
            return class_1269.field_5811;
        }

        // Only the server changes the colour and sends the message. Both sides reach the return
        // below.
        if (!level.field_9236) {
            node.setColorId(FluxLinkItem.getColorId(stack));
            player.method_7353(class_2561.method_43469("message.quantumflux_reforged.network.joined",
                    NetworkKey.displayName(node.getColorId())), true);
        }

        return class_1269.method_29236(level.field_9236);
    }
}
