// Stand-in for Fabric API's net.fabricmc.fabric.impl.client.rendering.WorldRenderContextImpl: the context the host passes to world render events.
package net.fabricmc.fabric.impl.client.rendering;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public record WorldRenderContextImpl(class_4587 matrixStack, float tickDelta, class_4184 camera, class_4597 consumers)
        implements WorldRenderContext {
}
