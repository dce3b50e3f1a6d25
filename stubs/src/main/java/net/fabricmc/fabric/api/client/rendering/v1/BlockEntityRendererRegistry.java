// Stand-in for Fabric API's net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.impl.client.rendering.BlockEntityRendererRegistryImpl;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistry {
    private BlockEntityRendererRegistry() {}

    public static <E extends class_2586> void register(class_2591<E> blockEntityType,
            class_5614<? super E> blockEntityRendererFactory) {
        BlockEntityRendererRegistryImpl.register(blockEntityType, blockEntityRendererFactory);
    }
}
