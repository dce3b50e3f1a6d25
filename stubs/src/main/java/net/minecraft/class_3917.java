// Stand-in for Minecraft's net.minecraft.screen.ScreenHandlerType (intermediary class_3917).
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory) { this.factory = factory; }

    /** create */
    public T method_17404(int syncId, class_1661 playerInventory) { return factory.create(syncId, playerInventory); }

    /** Factory */
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
