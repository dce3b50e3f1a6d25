/*
 * Plugs Trinkets into the mod's AccessoryBridge. register installs this bridge on the platform and
 * gives the Flux Link and Magnet a tick hook while worn. equipped lists the stacks a player wears
 * in trinket slots.
 */
package torririo.quantumflux_reforged.fabric.compat;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.List;
import java.util.function.BiConsumer;

import torririo.quantumflux_reforged.fabric.FabricPlatform;
import torririo.quantumflux_reforged.item.FluxLinkItem;
import torririo.quantumflux_reforged.item.MagnetItem;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.platform.AccessoryBridge;

import net.minecraft.class_1799;

/**
 * Trinkets accessory bridge: reports the stacks equipped in trinket slots and ticks the Flux Link
 * and Magnet while worn there.
 */
public final class TrinketsCompat implements AccessoryBridge {
	private TrinketsCompat() {}

	public static void register(FabricPlatform p) {
		p.setAccessories(new TrinketsCompat());
		registerTicking(QuantumItems.FLUX_LINK.get(), FluxLinkItem::tickCharging);
		registerTicking(QuantumItems.MAGNET.get(), MagnetItem::tickPulling);
	}

	private static void registerTicking(net.minecraft.class_1792 item,
			BiConsumer<class_1799, net.minecraft.class_1657> tick) {
		TrinketsApi.registerTrinket(item, new dev.emi.trinkets.api.Trinket() {
			@Override
			public void tick(class_1799 stack, SlotReference slot, net.minecraft.class_1309 entity) {
				// Trinket ticks for wearers that are not class_1657 instances are ignored.
				if (entity instanceof net.minecraft.class_1657 player) tick.accept(stack, player);
			}
		});
	}

	@Override
	public List<class_1799> equipped(net.minecraft.class_1657 player) {
		// Maps each equipped pair to its method_15441 value; a player with no trinket component
		// yields an empty list.
		return TrinketsApi.getTrinketComponent(player)
				.map(c -> c.getAllEquipped().stream().map(pair -> pair.method_15441()).toList())
				.orElse(List.of());
	}
}
