package torririo.quantumflux_reforged.client;

import torririo.quantumflux_reforged.item.ToggleableItem;
import torririo.quantumflux_reforged.network.QuantumNetworking;
import torririo.quantumflux_reforged.network.ToggleSlotItemPacket;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_465;

/**
 * Client half of in-inventory item toggling: shift-right-clicking a hovered slot that
 * holds a ToggleableItem asks the server to toggle that slot.
 */
public final class ToggleItemClientHandler {
    private ToggleItemClientHandler() {
    }

    /** @return true when the click was consumed (toggle sent to server). */
    public static boolean onMouseButtonPressed(class_437 screen, int button) {
        // Shift + right-click only.
        if (button != 1 || !class_437.method_25442()) {
            return false;
        }
        // Only container screens have slots to toggle.
        if (!(screen instanceof class_465<?> container)) {
            return false;
        }
        class_1735 slot = container.field_2787;
        // No slot, or an empty one, lets the click fall through to normal handling.
        if (slot == null || !slot.method_7681()) {
            return false;
        }
        class_1799 stack = slot.method_7677();
        if (!(stack.method_7909() instanceof ToggleableItem)) {
            return false;
        }
        // The packet names the open menu and the slot by number. Returning true stops the screen
        // from also handling the click.
        QuantumNetworking.sendToServer(
                new ToggleSlotItemPacket(container.method_17577().field_7763, slot.field_7874));
        return true;
    }
}
