// Stand-in for Fabric API's net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.impl.client.rendering.ColorProviderRegistryImpl;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

public interface ColorProviderRegistry<T, Provider> {
    ColorProviderRegistry<class_1935, class_326> ITEM = new ColorProviderRegistryImpl<>(class_1935::method_8389);

    ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistryImpl<>(block -> block);

    @SuppressWarnings("unchecked")
    void register(Provider provider, T... objects);

    Provider get(T object);
}
