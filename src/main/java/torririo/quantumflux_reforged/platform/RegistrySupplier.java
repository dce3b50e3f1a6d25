/*
 * Supplies a registered object and, through getId, the id it was registered under.
 */
package torririo.quantumflux_reforged.platform;

import java.util.function.Supplier;

import net.minecraft.class_2960;

public interface RegistrySupplier<T> extends Supplier<T> {
	class_2960 getId();
}
