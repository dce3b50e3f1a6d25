/*
 * Draws the module bag menu from plain filled rectangles instead of a texture. It draws a bordered
 * panel, then one bevelled frame for each slot in the menu.
 */
package torririo.quantumflux_reforged.item.staff;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class ModuleBagScreen extends class_465<ModuleBagMenu> {
    private static final int PANEL = 0xFFC6C6C6;
    private static final int DARK = 0xFF373737;
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int SLOT = 0xFF8B8B8B;

    public ModuleBagScreen(ModuleBagMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        field_2792 = 176;
        field_2779 = 166;
        // With a height of 166, this sets field_25270 to 72.
        field_25270 = field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Background first, then the menu, then method_2380 last so it draws on top of the slots.
        method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = field_2776;
        int y = field_2800;
        graphics.method_25294(x, y, x + field_2792, y + field_2779, DARK);
        graphics.method_25294(x + 1, y + 1, x + field_2792 - 1, y + field_2779 - 1, PANEL);
        for (class_1735 slot : field_2797.field_7761) {
            // A slot's position marks its 16 by 16 item area, so the frame starts one pixel up and
            // left and spans 18; a slot at 53 gets a frame from 52 to 70. The later fills leave a
            // dark top-left edge and a light bottom-right edge.
            int sx = x + slot.field_7873 - 1;
            int sy = y + slot.field_7872 - 1;
            graphics.method_25294(sx, sy, sx + 18, sy + 18, DARK);
            graphics.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, LIGHT);
            graphics.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, SLOT);
        }
    }
}
