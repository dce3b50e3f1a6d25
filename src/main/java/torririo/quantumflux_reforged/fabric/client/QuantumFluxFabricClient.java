/*
 * Sets up the client side on Fabric: screens, item properties, renderers, tints, render layers,
 * the staff wheel key, tick and HUD hooks, and the packet receivers and custom item renderers
 * collected by FabricPlatform. The receivers and custom renderers are read from the platform once,
 * when this method runs. Per-session client flux state and beams are cleared on disconnect.
 */
package torririo.quantumflux_reforged.fabric.client;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.client.ClientBeams;
import torririo.quantumflux_reforged.client.ClientFluxState;
import torririo.quantumflux_reforged.client.ClientRegistration;
import torririo.quantumflux_reforged.client.FluxCoreRenderer;
import torririo.quantumflux_reforged.client.FluxHud;
import torririo.quantumflux_reforged.client.PedestalRenderer;
import torririo.quantumflux_reforged.client.QFClientTick;
import torririo.quantumflux_reforged.client.QFKeys;
import torririo.quantumflux_reforged.client.ToggleItemClientHandler;
import torririo.quantumflux_reforged.fabric.FabricPlatform;
import torririo.quantumflux_reforged.platform.Services;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;

public class QuantumFluxFabricClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// screens + item properties (neutral ClientRegistration helpers)
		ClientRegistration.registerScreens();
		ClientRegistration.registerItemProperties();

		// pedestal renderer, plus flux cores and beams drawn after translucent geometry
		BlockEntityRendererRegistry.register(QuantumBlocks.PEDESTAL.getBlockEntityType(),
				PedestalRenderer::new);
		// Flux cores are drawn first, then beams, and both get the same pose stack, buffers,
		// camera method_19326 value and tickDelta from the render context.
		net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents.AFTER_TRANSLUCENT.register(ctx -> {
			FluxCoreRenderer.renderAll(ctx.matrixStack(), ctx.consumers(), ctx.camera().method_19326(), ctx.tickDelta());
			ClientBeams.render(ctx.matrixStack(), ctx.consumers(), ctx.camera().method_19326(), ctx.tickDelta());
		});

		// block/item tints + cutout render layers
		net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry.BLOCK.register(
				ClientRegistration::blockTint, ClientRegistration.tintedBlocks());
		net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry.ITEM.register(
				ClientRegistration::itemTint, ClientRegistration.tintedItems());
		// Each tinted block also goes into the layer from class_1921.method_23581; the quibit
		// cluster alone gets class_1921.method_23583.
		for (var block : ClientRegistration.tintedBlocks()) {
			net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap.INSTANCE
					.putBlock(block, net.minecraft.class_1921.method_23581());
		}
		net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap.INSTANCE
				.putBlock(QuantumBlocks.QUIBIT_CLUSTER.getBlock(), net.minecraft.class_1921.method_23583());
		KeyBindingHelper.registerKeyBinding(QFKeys.STAFF_WHEEL);
		ClientTickEvents.END_CLIENT_TICK.register(mc -> QFClientTick.tick(mc));
		HudRenderCallback.EVENT.register((g, tick) -> FluxHud.render(g));
		// Dropping client flux state and beams on disconnect keeps one session's data out of the
		// next.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			ClientFluxState.clear();
			ClientBeams.clear();
		});

		// Registers one receiver for each entry in the platform's clientReceivers list.
		for (var r : ((FabricPlatform) Services.PLATFORM).clientReceivers()) FabricClientNetworking.receive(r);
		// The renderer supplier is unwrapped twice on every draw call rather than at registration,
		// so the renderer is looked up each time the item is rendered.
		for (FabricPlatform.CustomRendered rendered : ((FabricPlatform) Services.PLATFORM).customRenderedItems()) {
			BuiltinItemRendererRegistry.INSTANCE.register(rendered.item(),
					(stack, mode, pose, buffers, light, overlay) ->
							rendered.renderer().get().get().method_3166(stack, mode, pose, buffers, light, overlay));
		}
		// Before each screen initializes, screens of type class_465 get a mouse-click filter. A
		// click is let through only when ToggleItemClientHandler.onMouseButtonPressed returns
		// false, so a click it handles cancels the normal one.
		ScreenEvents.BEFORE_INIT.register((client, screen, w, h) -> {
			if (screen instanceof net.minecraft.class_465<?>) {
				ScreenMouseEvents.allowMouseClick(screen).register((s, mx, my, button) ->
						!ToggleItemClientHandler.onMouseButtonPressed(s, button));
			}
		});
	}

}
