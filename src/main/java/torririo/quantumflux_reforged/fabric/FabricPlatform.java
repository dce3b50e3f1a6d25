/*
 * Implements the platform layer on Fabric. register only queues entries; their values are created
 * when flushRegistrations runs, which sorts them so that blocks exist before the items and
 * block-entity types built from them. Packets map from their class to a channel filled by the two
 * register methods, so sendToServer and sendToPlayer work only for registered classes.
 * Server-to-client receivers and custom-rendered items are collected in lists for the client init.
 * Block energy lookups try the mod's own block entities first and otherwise wrap Team Reborn
 * Energy storages.
 */
package torririo.quantumflux_reforged.fabric;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.QuantumFlux;
import torririo.quantumflux_reforged.block.entity.QuantumBlockEntity;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.fabric.client.FabricClientNetworking;
import torririo.quantumflux_reforged.item.WrenchItem;
import torririo.quantumflux_reforged.platform.AccessoryBridge;
import torririo.quantumflux_reforged.platform.ExtendedMenuFactory;
import torririo.quantumflux_reforged.platform.QFPlatform;
import torririo.quantumflux_reforged.platform.RegistrySupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_756;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import team.reborn.energy.api.EnergyStorage;

/**
 * {@link QFPlatform} on Fabric: a registration queue flushed by the entry point, extended screen
 * handlers, Fabric networking, Team Reborn Energy lookups and the Fabric Loader.
 */
public class FabricPlatform implements QFPlatform {
	/** Items of other mods that count as wrenches. */
	private static final class_6862<class_1792> WRENCHES = class_6862.method_40092(class_7924.field_41197,
			new class_2960("c", "wrenches"));

	/**
	 * Entries wait here until flushRegistrations runs; calling get on one before then throws.
	 */
	private final List<Entry<?>> queue = new ArrayList<>();
	/**
	 * Keyed by a packet's exact runtime class, so an instance of a subclass finds no channel.
	 */
	private final Map<Class<?>, Channel<?>> channels = new HashMap<>();
	/**
	 * Only collected here; the client init reads them through clientReceivers().
	 */
	private final List<ClientReceiver<?>> clientReceivers = new ArrayList<>();
	private final List<CustomRendered> customRenderedItems = new ArrayList<>();
	/**
	 * Starts as AccessoryBridge.NONE and stays that way unless setAccessories replaces it.
	 */
	private AccessoryBridge accessories = AccessoryBridge.NONE;

	/** A packet the client receives: read by {@code decoder}, then handled on the client thread. */
	public record ClientReceiver<T>(class_2960 id, Function<class_2540, T> decoder, Consumer<T> handler) {}

	/** An item drawn by a builtin renderer, looked up only on the client. */
	public record CustomRendered(class_1792 item, Supplier<Supplier<class_756>> renderer) {}

	/**
	 * Pairs a packet id with its encoder; used by both directions.
	 */
	private record Channel<T>(class_2960 id, BiConsumer<T, class_2540> encoder) {}

	/** A queued registration; its value exists once the queue is flushed. */
	private static final class Entry<T> implements RegistrySupplier<T> {
		private final class_5321<? extends class_2378<?>> registry;
		private final class_2960 id;
		private final Supplier<T> factory;
		/**
		 * Null until register runs; get treats null as not yet registered.
		 */
		@Nullable
		private T value;

		Entry(class_5321<? extends class_2378<?>> registry, class_2960 id, Supplier<T> factory) {
			this.registry = registry;
			this.id = id;
			this.factory = factory;
		}

		@Override
		public T get() {
			if (value == null) throw new IllegalStateException(id + " is not registered yet");
			return value;
		}

		@Override
		public class_2960 getId() {
			return id;
		}

		/** Blocks first, then items and block-entity types, which need them, then the rest. */
		int stage() {
			if (registry.equals(class_7924.field_41254)) return 0;
			return registry.equals(class_7924.field_41197) || registry.equals(class_7924.field_41255) ? 1 : 2;
		}

		@SuppressWarnings("unchecked")
		void register() {
			value = factory.get();
			// The factory runs only now, so the blocks it reads from an earlier stage already
			// exist. The target registry is looked up by its key in the root registry.
			class_2378.method_10230((class_2378<Object>) class_7923.field_41167.method_10223(registry.method_29177()), id, value);
		}
	}

	// --- Loader --------------------------------------------------------------

	@Override
	public boolean isModLoaded(String modId) {
		return FabricLoader.getInstance().isModLoaded(modId);
	}

	@Override
	public Path configDir() {
		return FabricLoader.getInstance().getConfigDir();
	}

	@Override
	public boolean isPhysicalClient() {
		return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
	}

	// --- Registration --------------------------------------------------------

	@Override
	public <T, I extends T> RegistrySupplier<I> register(class_5321<? extends class_2378<T>> registry, String name, Supplier<I> factory) {
		// Ids always use the mod's namespace.
		Entry<I> entry = new Entry<>(registry, new class_2960(QuantumFlux.MOD_ID, name), factory);
		queue.add(entry);
		return entry;
	}

	/** Registers every queued entry, in queue order within each stage (see {@link Entry#stage}). */
	public void flushRegistrations() {
		// Copying and then clearing the queue means a second flush registers only the entries
		// queued since the first.
		List<Entry<?>> entries = new ArrayList<>(queue);
		queue.clear();
		// List.sort is stable, so entries keep their queue order within a stage. A block-entity
		// type queued before its block still waits until stage 0 has registered the block.
		entries.sort(Comparator.comparingInt(Entry::stage));
		entries.forEach(Entry::register);
	}

	@Override
	public <T extends class_1703> class_3917<T> createExtendedMenuType(ExtendedMenuFactory<T> factory) {
		// The factory's create method becomes Fabric's extended-type factory, so the client menu
		// receives the extra buffer written in openExtendedMenu.
		return new ExtendedScreenHandlerType<>(factory::create);
	}

	@Override
	public void openExtendedMenu(class_3222 player, class_3908 screenHandlerFactory, Consumer<class_2540> extraDataWriter) {
		// Wraps the given factory so that Fabric writes the extra data into the opening packet;
		// the title and menu come unchanged from the wrapped factory.
		player.method_17355(new ExtendedScreenHandlerFactory() {
			@Override
			public void writeScreenOpeningData(class_3222 target, class_2540 buf) {
				extraDataWriter.accept(buf);
			}

			@Override
			public class_2561 method_5476() {
				return screenHandlerFactory.method_5476();
			}

			@Nullable
			@Override
			public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 opener) {
				return screenHandlerFactory.createMenu(syncId, inventory, opener);
			}
		});
	}

	// --- Packets -------------------------------------------------------------

	@Override
	public <T> void registerClientToServer(class_2960 id, Class<T> type, BiConsumer<T, class_2540> encode,
			Function<class_2540, T> decode, BiConsumer<T, class_3222> serverHandler) {
		channels.put(type, new Channel<>(id, encode));
		// Decoding runs as the packet arrives, off the server thread; only the handler is moved
		// onto the server thread with server.execute.
		ServerPlayNetworking.registerGlobalReceiver(id, (server, player, handler, buf, sender) -> {
			T packet = decode.apply(buf);
			server.execute(() -> serverHandler.accept(packet, player));
		});
	}

	@Override
	public <T> void sendToServer(T packet) {
		Channel<T> channel = channel(packet);
		// channel() throws IllegalArgumentException if this packet's class was never registered.
		FabricClientNetworking.send(channel.id(), encode(channel, packet));
	}

	@Override
	public <T> void registerServerToClient(class_2960 id, Class<T> type, BiConsumer<T, class_2540> encode,
			Function<class_2540, T> decode, Consumer<T> clientHandler) {
		channels.put(type, new Channel<>(id, encode));
		// Unlike the client-to-server case, no Fabric receiver is registered here; the entry waits
		// in clientReceivers.
		clientReceivers.add(new ClientReceiver<>(id, decode, clientHandler));
	}

	@Override
	public <T> void sendToPlayer(class_3222 player, T packet) {
		Channel<T> channel = channel(packet);
		// Each send encodes into a fresh buffer.
		ServerPlayNetworking.send(player, channel.id(), encode(channel, packet));
	}

	/** The server-to-client packets, for the client init to register. */
	public List<ClientReceiver<?>> clientReceivers() {
		return clientReceivers;
	}

	@SuppressWarnings("unchecked")
	private <T> Channel<T> channel(T packet) {
		// The cast matches the type the channel was stored under by either register method.
		Channel<T> channel = (Channel<T>) channels.get(packet.getClass());
		if (channel == null) throw new IllegalArgumentException("Unregistered packet " + packet.getClass().getName());
		return channel;
	}

	private static <T> class_2540 encode(Channel<T> channel, T packet) {
		class_2540 buf = PacketByteBufs.create();
		channel.encoder().accept(packet, buf);
		return buf;
	}

	// --- Energy lookup -------------------------------------------------------

	@Nullable
	@Override
	public IQFEnergyStorage findBlockEnergy(class_1937 level, class_2338 pos, @Nullable class_2350 side) {
		// The mod's own machines answer with their face storage directly, bypassing the Team
		// Reborn lookup and its transaction wrapping.
		if (level.method_8321(pos) instanceof QuantumBlockEntity machine) {
			return machine.getEnergyStorage(side);
		}
		// Any other block goes through Team Reborn Energy's sided lookup. The found storage is
		// wrapped so that each transfer runs in its own outer transaction.
		EnergyStorage found = EnergyStorage.SIDED.find(level, pos, side);
		return found == null ? null : FabricEnergy.fromTeamReborn(found);
	}

	@Nullable
	@Override
	public IQFEnergyStorage findItemEnergy(class_1263 container, int slot) {
		// A single-slot context on the container's slot lets the item storage write its changed
		// stack back into that slot.
		EnergyStorage found = EnergyStorage.ITEM.find(container.method_5438(slot),
				ContainerItemContext.ofSingleSlot(InventoryStorage.of(container, null).getSlot(slot)));
		return found == null ? null : FabricEnergy.fromTeamReborn(found);
	}

	@Override
	public boolean hasItemEnergy(class_1799 stack) {
		// A constant context only answers whether the stack has an energy storage; it holds the
		// stack without any inventory slot to write back to.
		return EnergyStorage.ITEM.find(stack, ContainerItemContext.withConstant(stack)) != null;
	}

	@Override
	public int simulateItemReceive(class_1799 stack, int amount) {
		EnergyStorage found = EnergyStorage.ITEM.find(stack, ContainerItemContext.withConstant(stack));
		// A simulated receive through the wrapper; a stack without an energy storage gives 0.
		return found == null ? 0 : FabricEnergy.fromTeamReborn(found).receiveEnergy(amount, true);
	}

	// --- Items ---------------------------------------------------------------

	@Override
	public WrenchItem createWrenchItem(class_1792.class_1793 settings) {
		return new WrenchItem(settings);
	}

	@Override
	public class_1792 createCustomRenderedItem(class_1792.class_1793 settings, Supplier<Supplier<?>> rendererFactory) {
		class_1792 item = new class_1792(settings);
		// The renderer is wrapped in two suppliers and cast only when resolved, so the renderer
		// class is touched only when the client init asks for it.
		customRenderedItems.add(new CustomRendered(item, () -> () -> (class_756) rendererFactory.get().get()));
		return item;
	}

	/** The items made by {@link #createCustomRenderedItem}, for the client init. */
	public List<CustomRendered> customRenderedItems() {
		return customRenderedItems;
	}

	@Override
	public boolean isExternalWrench(class_1799 stack) {
		// Matches the common c:wrenches item tag declared above.
		return stack.method_31573(WRENCHES);
	}

	// --- Accessory slots -----------------------------------------------------

	@Override
	public AccessoryBridge accessories() {
		return accessories;
	}

	/** Set by the Trinkets integration when Trinkets is loaded. */
	public void setAccessories(AccessoryBridge accessories) {
		// Replaces the bridge that accessories() returns from then on.
		this.accessories = accessories;
	}

	@Override
	public class_1761.class_7913 createCreativeTabBuilder() {
		return FabricItemGroup.builder();
	}
}
