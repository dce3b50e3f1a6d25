/*
 * Sets the mod up on Fabric: it runs the shared init, flushes the platform's queued registrations,
 * then hooks energy lookups, overworld features and server events to the common code.
 * Services.PLATFORM is cast to FabricPlatform, so any other implementation throws here. Energy and
 * worldgen are wired once, while the event lambdas run on every matching server event.
 */
package torririo.quantumflux_reforged.fabric;

import torririo.quantumflux_reforged.QFPlayerTick;
import torririo.quantumflux_reforged.QuantumFlux;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.block.entity.QuantumBlockEntity;
import torririo.quantumflux_reforged.energy.ChargeableItem;
import torririo.quantumflux_reforged.energy.QFEnergyStorage;
import torririo.quantumflux_reforged.energy.flux.FluxCommand;
import torririo.quantumflux_reforged.energy.flux.FluxLinks;
import torririo.quantumflux_reforged.fabric.compat.TrinketsCompat;
import torririo.quantumflux_reforged.item.BattlesuitEvents;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.platform.Services;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2591;

import team.reborn.energy.api.EnergyStorage;

/**
 * Fabric entry point. Runs the common init, flushes the queued registrations, then wires energy,
 * worldgen and Fabric events.
 */
public class QuantumFluxFabric implements ModInitializer {

	@Override
	public void onInitialize() {
		FabricPlatform p = (FabricPlatform) Services.PLATFORM;
		QuantumFlux.init();
		// The flush sits between init and registerEnergy, which reads block entity and item
		// entries through get().
		p.flushRegistrations();

		registerEnergy();
		registerWorldgen();
		// At the end of each server tick, every element of the list reached through the server's
		// method_3760().method_14571() is passed to QFPlayerTick.tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> server.method_3760().method_14571().forEach(QFPlayerTick::tick));
		EntityElytraEvents.CUSTOM.register((entity, tickElytra) -> BattlesuitEvents.canGlide(entity));
		CommandRegistrationCallback.EVENT.register((dispatcher, access, env) -> FluxCommand.register(dispatcher));
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> FluxLinks.forget(handler.field_14140));
		// Only reached when a mod with id trinkets is loaded, so the Trinkets API calls inside
		// TrinketsCompat are not touched otherwise.
		if (p.isModLoaded("trinkets")) TrinketsCompat.register(p);
	}

	private void registerEnergy() {
		// exposes each quantum machine's per-side storage to Team Reborn Energy
		java.util.List<class_2591<?>> machineTypes = new java.util.ArrayList<>();
		// Every type in BLOCK_ENTITIES is registered, and the lookup returns null for any block
		// entity that is not a QuantumBlockEntity or has no storage on the asked side.
		QuantumBlocks.BLOCK_ENTITIES.getEntries().forEach(e -> machineTypes.add(e.get()));
		EnergyStorage.SIDED.registerForBlockEntities((be, dir) ->
				be instanceof QuantumBlockEntity qbe && qbe.getEnergyStorage(dir) != null
						? FabricEnergy.toTeamReborn(qbe.getEnergyStorage(dir), (QFEnergyStorage) qbe.getEnergyStorage(null))
						: null,
				machineTypes.toArray(class_2591[]::new));

		// chargeable items get a Team Reborn item storage
		java.util.List<class_1792> chargeables = new java.util.ArrayList<>();
		QuantumItems.ITEMS.getEntries().forEach(e -> {
			if (e.get() instanceof ChargeableItem) chargeables.add(e.get());
		});
		// The guard skips registration when no item qualifies. The stack's item is passed both as
		// is and cast to ChargeableItem, and the cast holds because only such items are
		// registered.
		if (!chargeables.isEmpty()) {
			EnergyStorage.ITEM.registerForItems((stack, ctx) -> FabricEnergy.chargeableItem(stack.method_7909(),
					(ChargeableItem) stack.method_7909(), ctx), chargeables.toArray(class_1792[]::new));
		}
	}

	private void registerWorldgen() {
		// Each name becomes a key such as quantumflux_reforged:darkstone and is added to every
		// biome foundInOverworld selects.
		for (String f : new String[]{"darkstone", "titanium_ore"}) {
			net.minecraft.class_5321<net.minecraft.class_6796> key = net.minecraft.class_5321.method_29179(
					net.minecraft.class_7924.field_41245, new net.minecraft.class_2960("quantumflux_reforged", f));
			BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
					net.minecraft.class_2893.class_2895.field_13176, key);
		}
	}
}
