package torririo.quantumflux_reforged.platform;

import java.nio.file.Path;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.item.WrenchItem;

import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_5321;

/**
 * All loader-specific functionality the common code needs, implemented once for each loader.
 * Obtained statically via {@link Services#PLATFORM}.
 */
public interface QFPlatform {

	/**
	 * True when a mod with this id is loaded by the current loader.
	 */
	boolean isModLoaded(String modId);

	/**
	 * Root config directory for the loader; callers resolve their own file names under it.
	 */
	Path configDir();

	/** True when running on the physical client (not a dedicated server). */
	boolean isPhysicalClient();

	// --- Registration --------------------------------------------------------

	<T, I extends T> RegistrySupplier<I> register(class_5321<? extends class_2378<T>> registry, String name, Supplier<I> factory);

	<T extends class_1703> class_3917<T> createExtendedMenuType(ExtendedMenuFactory<T> factory);

	/** Opens a menu on the server, sending the open-packet data written by {@code extraDataWriter}. */
	void openExtendedMenu(class_3222 player, class_3908 screenHandlerFactory, Consumer<class_2540> extraDataWriter);

	// --- Packets -------------------------------------------------------------

	<T> void registerClientToServer(class_2960 id, Class<T> type, BiConsumer<T, class_2540> encode,
			Function<class_2540, T> decode, BiConsumer<T, class_3222> serverHandler);

	/** Client-side; only call from a client. */
	<T> void sendToServer(T packet);

	<T> void registerServerToClient(class_2960 id, Class<T> type, BiConsumer<T, class_2540> encode,
			Function<class_2540, T> decode, Consumer<T> clientHandler);

	<T> void sendToPlayer(class_3222 player, T packet);

	// --- Energy lookup -------------------------------------------------------

	/** The energy storage available from a block face, or null if there is none. */
	@Nullable
	IQFEnergyStorage findBlockEnergy(class_1937 level, class_2338 pos, @Nullable class_2350 side);

	/** The energy storage of the item in the given container slot, or null if there is none. */
	@Nullable
	IQFEnergyStorage findItemEnergy(class_1263 container, int slot);

	/** Whether the stack exposes any energy storage. */
	boolean hasItemEnergy(class_1799 stack);

	/** Amount of energy the stack would accept, simulated. */
	int simulateItemReceive(class_1799 stack, int amount);

	// --- Items ---------------------------------------------------------------

	/** Creates the wrench item for this loader. */
	WrenchItem createWrenchItem(class_1792.class_1793 settings);

	/** An item carrying a custom client item renderer supplied by {@code rendererFactory}. */
	class_1792 createCustomRenderedItem(class_1792.class_1793 settings, Supplier<Supplier<?>> rendererFactory);

	/** True for a stack the loader recognises as a wrench from outside this mod. */
	boolean isExternalWrench(class_1799 stack);

	// --- Accessory slots -----------------------------------------------------

	/** The accessory-slot bridge for this loader. */
	AccessoryBridge accessories();

	/**
	 * Returns a new creative tab builder; the caller sets the title, icon and entries, then builds
	 * it.
	 */
	class_1761.class_7913 createCreativeTabBuilder();
}
