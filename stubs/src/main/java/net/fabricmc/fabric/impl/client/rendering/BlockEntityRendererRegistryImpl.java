// Stand-in for Fabric API's block entity renderer registry internals: the factory registered per block entity type.
package net.fabricmc.fabric.impl.client.rendering;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistryImpl {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    private BlockEntityRendererRegistryImpl() {}

    public static void register(class_2591<?> type, class_5614<?> factory) {
        FACTORIES.put(type, factory);
    }

    public static Map<class_2591<?>, class_5614<?>> getFactories() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}
