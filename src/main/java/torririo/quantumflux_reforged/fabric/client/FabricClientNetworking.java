/*
 * Connects the platform's client packet receivers to Fabric and sends client packets to the
 * server.
 */
package torririo.quantumflux_reforged.fabric.client;

import torririo.quantumflux_reforged.fabric.FabricPlatform;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/** Client-side Fabric networking: registers packet receivers and sends packets to the server. */
public final class FabricClientNetworking {
	private FabricClientNetworking() {}

	public static <T> void receive(FabricPlatform.ClientReceiver<T> r) {
		// The buffer is decoded inside the networking callback, and only the decoded payload
		// reaches client.execute, which runs the handler on the client thread.
		ClientPlayNetworking.registerGlobalReceiver(r.id(), (client, handler, buf, sender) -> {
			T payload = r.decoder().apply(buf);
			client.execute(() -> r.handler().accept(payload));
		});
	}

	public static void send(class_2960 id, class_2540 buf) {
		ClientPlayNetworking.send(id, buf);
	}
}
