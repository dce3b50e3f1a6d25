package torririo.quantumflux_reforged.platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

/**
 * A deferred-registration set for one Minecraft registry (items, block entities, ...).
 * Registration is delegated to {@link Services#PLATFORM}; the returned suppliers are
 * tracked and exposed through {@link #getEntries()}.
 */
public final class ModRegistry<T> {
	private final class_5321<? extends class_2378<T>> registryKey;
	/**
	 * Holds every supplier returned by register, in registration order; duplicate names are not
	 * checked here.
	 */
	private final List<RegistrySupplier<? extends T>> entries = new ArrayList<>();

	private ModRegistry(class_5321<? extends class_2378<T>> registryKey) {
		this.registryKey = registryKey;
	}

	public static <T> ModRegistry<T> create(class_5321<? extends class_2378<T>> registryKey) {
		return new ModRegistry<>(registryKey);
	}

	/**
	 * Passes the call straight to the platform and records the returned supplier before handing it
	 * back.
	 */
	public <I extends T> RegistrySupplier<I> register(String name, Supplier<I> factory) {
		var supplier = Services.PLATFORM.register(registryKey, name, factory);
		entries.add(supplier);
		return supplier;
	}

	public List<RegistrySupplier<? extends T>> getEntries() {
		// Read-only live view: later register calls show up in it, but callers cannot add or
		// remove entries.
		return Collections.unmodifiableList(entries);
	}
}
