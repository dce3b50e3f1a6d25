// Stand-in for Fabric API's net.fabricmc.fabric.impl.client.rendering.ColorProviderRegistryImpl: one color provider per block or item.
package net.fabricmc.fabric.impl.client.rendering;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

public final class ColorProviderRegistryImpl<T, Provider> implements ColorProviderRegistry<T, Provider> {
    private final Function<T, Object> keyOf;
    private final Map<Object, Provider> providers = new HashMap<>();

    public ColorProviderRegistryImpl(Function<T, Object> keyOf) {
        this.keyOf = keyOf;
    }

    @SafeVarargs
    @Override
    public final void register(Provider provider, T... objects) {
        for (T object : objects) providers.put(keyOf.apply(object), provider);
    }

    /**
     * Only providers registered here are found, unlike Fabric API, which asks the game's color
     * tables, so vanilla providers are seen too.
     */
    @Override
    public Provider get(T object) {
        return providers.get(keyOf.apply(object));
    }
}
