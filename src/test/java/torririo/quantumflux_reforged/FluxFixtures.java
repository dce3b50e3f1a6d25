package torririo.quantumflux_reforged;

import host.HostExample;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreBlockEntity;
import torririo.quantumflux_reforged.machine.fluxcore.FluxCoreStructure;

/** Shared set-ups: blocks placed from their items by the host's player, and formed Flux Cores. */
public final class FluxFixtures {
    /**
     * No instances; the class only holds static set-ups.
     */
    private FluxFixtures() {}

    /** The player places {@code item} against the {@code side} face of {@code against}; returns where it went. */
    public static class_2338 place(HostExample host, class_1792 item, class_2338 against, class_2350 side) {
        // The item goes into the main hand first, because the use that follows acts with whatever
        // that hand holds.
        host.player.method_6122(class_1268.field_5808, new class_1799(item));
        host.use(class_1268.field_5808, against, side);
        // The block lands beside against on the side face, so this is the position it went to.
        return against.method_10093(side);
    }

    /** Sets the {@code layers} shells of a Flux Core structure around {@code center}. */
    public static void buildShell(class_3218 world, class_2338 center, int layers) {
        // Shell n is the surface of the cube of half-width n: only offsets whose largest magnitude
        // equals n are set, so layer 1 sets 26 blocks and layer 2 sets 98 (125 - 27). With layers
        // of 0 nothing is set.
        for (int n = 1; n <= layers; n++) {
            for (int dx = -n; dx <= n; dx++) {
                for (int dy = -n; dy <= n; dy++) {
                    for (int dz = -n; dz <= n; dz++) {
                        if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != n) continue;
                        // Corners are the 8 offsets with every coordinate at plus or minus n; the
                        // expected block depends on the layer and on this flag.
                        boolean corner = Math.abs(dx) == n && Math.abs(dy) == n && Math.abs(dz) == n;
                        world.method_8652(center.method_10069(dx, dy, dz),
                                FluxCoreStructure.expected(n, corner).method_9564(), 3);
                    }
                }
            }
        }
    }

    /**
     * A Flux Core placed by the host's player at {@code center} (on its personal network) inside a
     * complete shell of {@code tier} layers, ticked until the core has checked its structure.
     */
    public static FluxCoreBlockEntity formedCore(HostExample host, class_2338 center, int tier) {
        class_3218 world = host.server.method_30002();
        buildShell(world, center, tier);
        // The centre is cleared before the core is placed, since the shell loop never touches
        // offset 0 but an earlier block could sit there.
        world.method_8650(center, false);
        // The core is placed against the neighbour of center, so it lands at center, where the
        // next line reads it back.
        place(host, QuantumBlocks.FLUX_CORE.getItem(), center.method_10074(), class_2350.field_11036);
        FluxCoreBlockEntity core = (FluxCoreBlockEntity) world.method_8321(center);
        // At most 41 ticks; the loop stops once the core reports registered, and the core is
        // returned even if it never does.
        for (int i = 0; i < 41 && !core.isRegistered(); i++) host.tick();
        return core;
    }
}
