// Stand-in for Fabric API's net.fabricmc.fabric.impl.client.rendering.BuiltinItemRendererRegistryImpl: one renderer per item.
package net.fabricmc.fabric.impl.client.rendering;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1935;

public final class BuiltinItemRendererRegistryImpl implements BuiltinItemRendererRegistry {
    private final Map<class_1792, DynamicItemRenderer> renderers = new HashMap<>();

    /**
     * A null renderer is stored without a check, unlike Fabric API, which throws for it.
     */
    @Override
    public void register(class_1935 item, DynamicItemRenderer renderer) {
        class_1792 key = item.method_8389();
        if (renderers.putIfAbsent(key, renderer) != null) throw new IllegalArgumentException("Item " + key + " already has a builtin renderer!");
    }

    @Override
    public DynamicItemRenderer get(class_1935 item) {
        return renderers.get(item.method_8389());
    }
}
