// Stand-in for Fabric API's net.fabricmc.fabric.impl.lookup.block.BlockApiLookupImpl.
package net.fabricmc.fabric.impl.lookup;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public final class BlockApiLookupImpl<A, C> implements BlockApiLookup<A, C> {
    private static final Map<class_2960, BlockApiLookupImpl<?, ?>> LOOKUPS = new HashMap<>();

    private final class_2960 id;
    private final Class<A> apiClass;
    private final Class<C> contextClass;
    private final Map<class_2591<?>, BlockEntityApiProvider<A, C>> blockEntityProviders = new HashMap<>();

    private BlockApiLookupImpl(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        this.id = id;
        this.apiClass = apiClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        BlockApiLookupImpl<?, ?> lookup = LOOKUPS.computeIfAbsent(id, i -> new BlockApiLookupImpl<>(i, apiClass, contextClass));
        if (lookup.apiClass != apiClass || lookup.contextClass != contextClass) {
            throw new IllegalArgumentException("Lookup " + id + " already exists with different classes.");
        }
        return (BlockApiLookup<A, C>) lookup;
    }

    @Override
    public A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context) {
        if (blockEntity == null) blockEntity = world.method_8321(pos);
        if (state == null) state = blockEntity != null ? blockEntity.method_11010() : world.method_8320(pos);
        if (blockEntity != null) {
            BlockEntityApiProvider<A, C> beProvider = blockEntityProviders.get(blockEntity.method_11017());
            if (beProvider != null) {
                A api = beProvider.find(blockEntity, context);
                if (api != null) return api;
            }
        }
        // Only block-entity providers are tried here; Fabric API's lookup also tries providers
        // registered for the block and its fallback providers before giving null.
        return null;
    }

    @Override
    public void registerForBlockEntities(BlockEntityApiProvider<A, C> provider, class_2591<?>... blockEntityTypes) {
        for (class_2591<?> type : blockEntityTypes) {
            if (blockEntityProviders.putIfAbsent(type, provider) != null) {
                throw new IllegalArgumentException("Duplicate provider registration for block entity type " + type + " in lookup " + id);
            }
        }
    }
}
