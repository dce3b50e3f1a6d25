// Stand-in for Minecraft's net.minecraft.server.command.CommandManager (intermediary class_2170): the server's Brigadier dispatcher.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** The mods register their commands here, as Fabric API's hook into this constructor does. */
    public class_2170() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_5364.field_25421);
    }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** executeWithPrefix: runs the command (a leading slash is dropped); a syntax error goes to the source as an error. */
    public int method_44252(class_2168 source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43469("command.failed"));
            return 0;
        }
    }

    /** RegistrationEnvironment */
    public enum class_5364 {
        /** INTEGRATED */
        field_25421
    }
}
