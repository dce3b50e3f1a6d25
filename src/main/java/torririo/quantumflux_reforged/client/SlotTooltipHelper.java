/*
 * Client helpers for container screens: hit-testing the mouse against a menu's slots, and building
 * the tooltip lines for an item stack.
 */
package torririo.quantumflux_reforged.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class SlotTooltipHelper {
    private SlotTooltipHelper() {
    }

    @Nullable
    public static class_1735 findHoveredSlot(class_1703 menu, int leftPos, int topPos, int mouseX, int mouseY) {
        for (class_1735 slot : menu.field_7761) {
            int x = leftPos + slot.field_7873;
            int y = topPos + slot.field_7872;
            // Each slot covers a 16 by 16 square at its offset plus the screen origin, with the
            // right and bottom edges excluded; with leftPos 100 and a slot x of 8, mouseX 108 to
            // 123 hits and 124 misses.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                return slot;
            }
        }
        // Null when no slot covers the point; if slots overlap, the first one in list order wins.
        return null;
    }

    /**
     * Standard item tooltip lines for the stack, including the item's own hover text,
     * using advanced tooltips when that option is enabled.
     */
    public static List<class_2561> buildTooltip(class_1799 stack) {
        class_310 mc = class_310.method_1551();
        class_1836 flag = mc.field_1690.field_1827 ? class_1836.class_1837.field_41071
                : class_1836.class_1837.field_41070;
        // Wrapped in a new ArrayList so the caller gets its own list to add to or trim.
        return new ArrayList<>(stack.method_7950(mc.field_1724, flag));
    }
}
