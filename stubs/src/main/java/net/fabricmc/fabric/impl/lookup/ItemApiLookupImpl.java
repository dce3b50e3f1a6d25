// Stand-in for Fabric API's net.fabricmc.fabric.impl.lookup.item.ItemApiLookupImpl.
package net.fabricmc.fabric.impl.lookup;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

public final class ItemApiLookupImpl<A, C> implements ItemApiLookup<A, C> {
    private static final Map<class_2960, ItemApiLookupImpl<?, ?>> LOOKUPS = new HashMap<>();

    private final class_2960 id;
    private final Class<A> apiClass;
    private final Class<C> contextClass;
    private final Map<class_1792, ItemApiProvider<A, C>> providers = new HashMap<>();

    private ItemApiLookupImpl(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        this.id = id;
        this.apiClass = apiClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        ItemApiLookupImpl<?, ?> lookup = LOOKUPS.computeIfAbsent(id, i -> new ItemApiLookupImpl<>(i, apiClass, contextClass));
        if (lookup.apiClass != apiClass || lookup.contextClass != contextClass) {
            throw new IllegalArgumentException("Lookup " + id + " already exists with different classes.");
        }
        return (ItemApiLookup<A, C>) lookup;
    }

    @Override
    public A find(class_1799 itemStack, C context) {
        if (itemStack.method_7960()) return null;
        ItemApiProvider<A, C> provider = providers.get(itemStack.method_7909());
        if (provider != null) {
            A api = provider.find(itemStack, context);
            if (api != null) return api;
        }
        // Fabric API's lookup tries its fallback providers before giving null; this stub has none.
        return null;
    }

    @Override
    public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) {
        for (class_1935 item : items) {
            class_1792 key = item.method_8389();
            if (providers.putIfAbsent(key, provider) != null) {
                throw new IllegalArgumentException("Duplicate provider registration for item " + key + " in lookup " + id);
            }
        }
    }
}
