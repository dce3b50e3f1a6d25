// Stand-in for Minecraft's net.minecraft.server.command.CommandOutput (intermediary class_2165).
package net.minecraft;

/**
 * Unlike the game's interface, feedback and output tracking default to true here instead of being
 * left abstract.
 */
public interface class_2165 {
    /** DUMMY: an output that drops everything. */
    class_2165 field_17395 = new class_2165() {
        @Override public void method_43496(class_2561 message) {}
        @Override public boolean method_9200() { return false; }
        @Override public boolean method_9202() { return false; }
    };

    /** sendMessage */
    void method_43496(class_2561 message);

    /** shouldReceiveFeedback */
    default boolean method_9200() { return true; }

    /** shouldTrackOutput */
    default boolean method_9202() { return true; }
}
