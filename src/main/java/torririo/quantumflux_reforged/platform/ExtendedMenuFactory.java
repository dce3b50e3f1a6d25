package torririo.quantumflux_reforged.platform;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;

/** Constructs a menu of type {@code T} from a synced container id, the player's inventory, and extra data read from the open packet. */
@FunctionalInterface
public interface ExtendedMenuFactory<T extends class_1703> {
	/**
	 * Read fields from data in the same order the openExtendedMenu extraDataWriter wrote them.
	 */
	T create(int syncId, class_1661 inv, class_2540 data);
}
