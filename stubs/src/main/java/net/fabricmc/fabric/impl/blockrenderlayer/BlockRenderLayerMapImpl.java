// Stand-in for Fabric API's net.fabricmc.fabric.impl.blockrenderlayer.BlockRenderLayerMapImpl: the render layer set per block.
package net.fabricmc.fabric.impl.blockrenderlayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

public final class BlockRenderLayerMapImpl implements BlockRenderLayerMap {
    private final Map<class_2248, class_1921> blockLayers = new HashMap<>();

    @Override
    public void putBlock(class_2248 block, class_1921 renderLayer) {
        // Stores nulls; Fabric throws IllegalArgumentException for them.
        blockLayers.put(block, renderLayer);
    }

    public Map<class_2248, class_1921> getBlockLayers() {
        return Collections.unmodifiableMap(blockLayers);
    }
}
