// Stand-in for Minecraft's net.minecraft.server.command.ServerCommandSource (intermediary class_2168): who runs a command, and a record of its feedback.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_2165 output;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;
    /** Feedback sent to this source, in order (host record). */
    public final List<class_2561> feedback = new ArrayList<>();
    /** Errors sent to this source, in order (host record). */
    public final List<class_2561> errors = new ArrayList<>();
    /** Where feedback and errors also go (set by the host, e.g. to print them), or null. */
    public Consumer<class_2561> sink;

    public class_2168(class_2165 output, class_243 pos, class_3218 world, int level, String name,
                      class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    @Override
    public boolean method_9259(int level) { return this.level >= level; }

    /** getServer */
    public MinecraftServer method_9211() { return server; }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        class_2561 text = feedbackSupplier.get();
        feedback.add(text);
        if (sink != null) sink.accept(text);
        if (output.method_9200()) output.method_43496(text);
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        errors.add(message);
        if (sink != null) sink.accept(message);
        if (output.method_9202()) output.method_43496(message);
    }
}
