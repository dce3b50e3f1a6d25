// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreens (intermediary class_3929): the screen factory per menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    /** register (public: Fabric API widens it) */
    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(
            class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    /** getProvider (public so the host can open the screen for a client menu) */
    @SuppressWarnings("unchecked")
    public static <T extends class_1703> class_3930<T, ?> method_17540(class_3917<T> type) {
        return (class_3930<T, ?>) PROVIDERS.get(type);
    }

    /** Provider */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        /** create */
        U method_17543(T handler, class_1661 playerInventory, class_2561 title);
    }
}
