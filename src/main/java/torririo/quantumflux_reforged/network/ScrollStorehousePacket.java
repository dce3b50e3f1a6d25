/*
 * The server rebuilds this packet from two buffer values that write emits in the same order.
 * handle acts only when the player's open menu still carries the sent window id and is a
 * Storehouse menu.
 */
package torririo.quantumflux_reforged.network;

import torririo.quantumflux_reforged.machine.storehouse.StorehouseMenu;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

/** Client -> server: tells the open Storehouse menu to jump to a specific scroll row. */
public class ScrollStorehousePacket {
    private final int windowId;
    private final int scrollRow;

    public ScrollStorehousePacket(int windowId, int scrollRow) {
        this.windowId = windowId;
        this.scrollRow = scrollRow;
    }

    public ScrollStorehousePacket(class_2540 buf) {
        this.windowId = buf.method_10816();
        this.scrollRow = buf.method_10816();
    }

    public void write(class_2540 buf) {
        buf.method_10804(this.windowId);
        buf.method_10804(this.scrollRow);
    }

    public void handle(class_3222 player) {
        // A packet sent for a menu that has since closed or been replaced carries an old window id
        // and is ignored.
        if (player.field_7512.field_7763 == this.windowId && player.field_7512 instanceof StorehouseMenu menu) {
            menu.setScrollRow(this.scrollRow);
        }
    }
}
