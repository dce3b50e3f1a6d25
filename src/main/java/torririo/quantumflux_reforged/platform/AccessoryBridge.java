package torririo.quantumflux_reforged.platform;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Access to the stacks a player has equipped in accessory slots.
 * {@link #NONE} is the bridge used when no accessory integration is available.
 */
public interface AccessoryBridge {
	/**
	 * Overrides nothing, so every call returns the empty default list.
	 */
	AccessoryBridge NONE = new AccessoryBridge() {};

	/**
	 * Returns the player's currently-equipped accessory stacks.
	 *
	 * <p>The default returns an empty list.
	 */
	default List<class_1799> equipped(class_1657 player) {
		// Empty immutable list: callers can loop over it but must not add to it.
		return List.of();
	}
}
