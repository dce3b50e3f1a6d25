// Stand-in for Brigadier's com.mojang.brigadier.exceptions.SimpleCommandExceptionType.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class SimpleCommandExceptionType implements CommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) {
        this.message = message;
    }

    public CommandSyntaxException create() {
        return new CommandSyntaxException(this, message);
    }

    /** The error at a position of the input. */
    public CommandSyntaxException createWithContext(String input, int cursor) {
        // Brigadier takes an ImmutableStringReader; this stub, its input and cursor.
        return new CommandSyntaxException(this, message, input, cursor);
    }
}
