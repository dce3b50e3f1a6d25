package torririo.quantumflux_reforged.client;

import java.util.stream.Collectors;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_332;

import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.block.QuantumBlocks;

/** The client-side runs' steps: machines placed by the player, menus opened with an empty hand, screens read. */
final class ClientRuns {
    private ClientRuns() {}

    /** The player places {@code item} on a darkstone base at (x, 0, z); one tick brings the block to the client. */
    static class_2338 machine(HostExample host, class_1792 item, int x, int z) {
        // The base gives the use a block to click, and the machine takes the neighbouring position
        // that place returns.
        class_2338 base = new class_2338(x, 0, z);
        host.player.method_37908().method_8652(base, QuantumBlocks.DARKSTONE.getBlock().method_9564(), 3);
        class_2338 pos = FluxFixtures.place(host, item, base, class_2350.field_11036);
        // Without this tick the client copy of the world does not yet have the block.
        host.tick();
        return pos;
    }

    /** The player opens the block at {@code pos} with an empty hand. */
    static void open(HostExample host, class_2338 pos) {
        // The hand is emptied so the use opens the block's menu rather than placing or using a
        // held stack.
        host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        host.use(class_1268.field_5808, pos, class_2350.field_11043);
    }

    /** The server menu's slot {@code slot} takes {@code stack}, as a click putting it there does. */
    static void put(HostExample host, int slot, class_1799 stack) {
        // The stack is set straight on the slot of the player's open menu; callers tick afterwards
        // before reading the client screen.
        host.player.field_7512.method_7611(slot).method_7673(stack);
    }

    /** The texts a render drew, one line. */
    static String texts(class_332 drawn) {
        return String.join(" | ", drawn.texts());
    }

    /** The texture parts a render drew from {@code texture}, one line. */
    static String textures(class_332 drawn, String texture) {
        // The filter matches any texture path containing texture, so a short name covers every
        // texture under it; if nothing matches the result is an empty string.
        return drawn.drawn.stream().filter(d -> d instanceof class_332.DrawnTexture t && t.texture().method_12832().contains(texture))
                .map(Object::toString).collect(Collectors.joining(" | "));
    }
}
