package torririo.quantumflux_reforged.network;

import torririo.quantumflux_reforged.item.ToggleableItem;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/** Client -> server: toggles whatever stack is currently in a given slot of the player's
 *  open container (identified by slot index), using the server-side slot stack.
 *  See {@link ToggleableItem}. */
public class ToggleSlotItemPacket {
    private final int windowId;
    private final int slotIndex;

    public ToggleSlotItemPacket(int windowId, int slotIndex) {
        this.windowId = windowId;
        this.slotIndex = slotIndex;
    }

    public ToggleSlotItemPacket(class_2540 buf) {
        this.windowId = buf.method_10816();
        this.slotIndex = buf.method_10816();
    }

    public void write(class_2540 buf) {
        buf.method_10804(this.windowId);
        buf.method_10804(this.slotIndex);
    }

    public void handle(class_3222 player) {
        // Ignore packets aimed at a menu the player no longer has open.
        if (player.field_7512.field_7763 != this.windowId) return;
        class_1703 menu = player.field_7512;
        // slotIndex comes from the client, so it is range-checked against the menu's slot list
        // before lookup. An out-of-range index is dropped instead of throwing.
        if (this.slotIndex < 0 || this.slotIndex >= menu.field_7761.size()) return;
        class_1735 slot = menu.method_7611(this.slotIndex);
        // Uses the server's own stack in that slot, not anything the client claims. Empty or
        // non-toggleable stacks do nothing.
        class_1799 stack = slot.method_7677();
        if (stack.method_7909() instanceof ToggleableItem toggleable) {
            toggleable.toggle(stack, player);
        }
    }
}
