/*
 * Adds an operator command with two branches that work on the server's flux network manager. The
 * info branch prints one line per network with its core count, stored and capacity, rate, and the
 * in/out averages at the current server tick. The audit branch walks every registered core
 * position and checks the block there in loaded chunks. It unregisters any entry whose block is no
 * longer the flux core.
 */
package torririo.quantumflux_reforged.energy.flux;

import com.mojang.brigadier.CommandDispatcher;

import torririo.quantumflux_reforged.QuantumFlux;
import torririo.quantumflux_reforged.block.QuantumBlocks;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4208;
import net.minecraft.server.MinecraftServer;

/** {@code /flux info | audit} — op-level introspection of the flux networks. */
public final class FluxCommand {

    private FluxCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Needs permission level 2. The command returns the network count for info and the number
        // of removed cores for audit.
        dispatcher.register(class_2170.method_9247("flux")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("info")
                        .executes(ctx -> info(ctx.getSource())))
                .then(class_2170.method_9247("audit")
                        .executes(ctx -> audit(ctx.getSource()))));
    }

    private static int info(class_2168 source) {
        MinecraftServer server = source.method_9211();
        FluxNetworkManager manager = FluxNetworkManager.get(server);
        if (manager.networks().isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No flux networks."), false);
            return 0;
        }
        for (NetworkKey key : manager.networks()) {
            // Shared networks are named by their dye colour, personal ones by the owner id.
            String name = key.isShared() ? key.color().method_7792()
                    : "personal " + key.owner();
            String line = name + ": " + manager.coreCount(key) + " core(s), "
                    + FluxText.compact(manager.stored(key)) + " / "
                    + FluxText.compact(manager.capacity(key)) + ", rate "
                    + FluxText.compact(manager.rate(key)) + "/t, in "
                    + FluxText.compact(manager.averageIn(key, server.method_3780())) + "/t, out "
                    + FluxText.compact(manager.averageOut(key, server.method_3780())) + "/t";
            source.method_9226(() -> class_2561.method_43470(line), false);
        }
        return manager.networks().size();
    }

    private static int audit(class_2168 source) {
        MinecraftServer server = source.method_9211();
        FluxNetworkManager manager = FluxNetworkManager.get(server);
        class_2248 core = QuantumBlocks.FLUX_CORE.getBlock();
        int removed = 0;
        for (FluxNetworkManager.CoreEntry entry : manager.allCores()) {
            class_4208 pos = entry.pos();
            class_3218 level = server.method_3847(pos.method_19442());
            // Cores in a missing dimension or an unloaded chunk are skipped rather than removed.
            // They stay registered until an audit runs while their chunk is loaded.
            if (level == null || !level.method_22340(pos.method_19446())) continue;
            class_2680 state = level.method_8320(pos.method_19446());
            if (state.method_26204() != core) {
                manager.unregisterCore(pos);
                removed++;
            }
        }
        // Copied into an effectively final local so the feedback lambda can capture it. The
        // feedback is also broadcast to other operators.
        int count = removed;
        source.method_9226(() -> class_2561.method_43470("Removed " + count + " stale core(s)."), true);
        QuantumFlux.LOGGER.info("flux audit removed {} stale core(s)", count);
        return removed;
    }
}
