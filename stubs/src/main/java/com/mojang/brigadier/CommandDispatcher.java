// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: literal commands, dispatched by walking the tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));

    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    /**
     * Follows the space-separated words of the input through the literal nodes the source may use,
     * then runs the command of the last node; returns its result.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        int cursor = 0;
        while (cursor < input.length()) {
            int end = input.indexOf(' ', cursor);
            if (end < 0) end = input.length();
            // Only a child whose literal equals the whole word is taken, unlike Brigadier, which
            // also parses argument nodes and follows redirects.
            CommandNode<S> child = node.getChild(input.substring(cursor, end));
            if (child == null || !child.canUse(source)) {
                throw (node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT).createWithContext(input, cursor);
            }
            node = child;
            cursor = end < input.length() ? end + 1 : end;
        }
        Command<S> command = node.getCommand();
        if (command == null) throw UNKNOWN_COMMAND.createWithContext(input, cursor);
        return command.run(new CommandContext<>(source, input, command));
    }
}
