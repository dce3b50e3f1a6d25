// Stand-in for Fabric API's net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup: providers per block entity type.
package net.fabricmc.fabric.api.lookup.v1.block;

import net.fabricmc.fabric.impl.lookup.BlockApiLookupImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public interface BlockApiLookup<A, C> {
    /** The lookup with this id, created on first use. */
    static <A, C> BlockApiLookup<A, C> get(class_2960 lookupId, Class<A> apiClass, Class<C> contextClass) {
        return BlockApiLookupImpl.get(lookupId, apiClass, contextClass);
    }

    /** State and block entity may be null: they are then read from the world. */
    A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context);

    default A find(class_1937 world, class_2338 pos, C context) {
        return find(world, pos, null, null, context);
    }

    void registerForBlockEntities(BlockEntityApiProvider<A, C> provider, class_2591<?>... blockEntityTypes);

    @FunctionalInterface
    interface BlockEntityApiProvider<A, C> {
        A find(class_2586 blockEntity, C context);
    }
}
