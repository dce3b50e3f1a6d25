/*
 * Draws the entropy accelerator screen: the background, a fuel icon that shrinks as the current
 * burn runs out, a 75-row energy bar, a title scaled down to fit, and tooltips for hovered slots
 * and for the bar. Every value comes from EntropyAcceleratorMenu getters, so the screen only shows
 * synced state. The background pass draws the burn icon before the energy bar. The render pass
 * layers the slot tooltip and then the energy tooltip over the framework's drawing.
 */
package torririo.quantumflux_reforged.machine.entropyaccelerator;

import torririo.quantumflux_reforged.client.EnergyBarTooltip;
import torririo.quantumflux_reforged.client.SlotTooltipHelper;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class EntropyAcceleratorScreen extends class_465<EntropyAcceleratorMenu> {
    private static final class_2960 TEXTURE = new class_2960(
            "quantumflux_reforged",
            "textures/gui/entropy_accelerator.png");

    /**
     * The bar is 12 pixels wide with its bottom at y 80, and it grows up to 75 rows, so its top is
     * at y 5.
     */
    private static final int ENERGY_BAR_X = 154;
    private static final int ENERGY_BAR_BOTTOM_Y = 80;
    private static final int ENERGY_BAR_WIDTH = 12;
    private static final int ENERGY_BAR_MAX_HEIGHT = 75;
    /**
     * Bar pixels are copied from u 64 of this texture, from rows ending just above v 241.
     */
    private static final int ENERGY_BAR_SOURCE_X = 18 + 16 + 16 + 14;
    private static final int ENERGY_BAR_SOURCE_BOTTOM_V = 241;

    /**
     * The 64×64 burn icon is drawn at (56,11) from the texture region that starts at (0,166).
     */
    private static final int BURN_ICON_X = 56;
    private static final int BURN_ICON_Y = 11;
    private static final int BURN_ICON_SIZE = 64;
    private static final int BURN_ICON_SOURCE_X = 0;
    private static final int BURN_ICON_SOURCE_Y = 166;

    private static final int TITLE_X = 6;
    private static final int TITLE_Y = 5;
    /**
     * Titles wider than this are scaled down so they end at x 150, before the energy bar at x 154.
     */
    private static final int TITLE_MAX_WIDTH = 144;

    public EntropyAcceleratorScreen(EntropyAcceleratorMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        graphics.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);

        // The icon only shows while the menu reports the machine active.
        if (this.field_2797.isActive()) {
            int maxBurnTime = Math.max(this.field_2797.getMaxBurnTime(), 1);
            // Remaining time is floored at 0 and the burn length at 1, so unusual synced values
            // never give a negative height or a division by zero.
            int remaining = Math.max(maxBurnTime - this.field_2797.getCurrentBurnTime(), 0);
            int height = (int) ((long) BURN_ICON_SIZE * remaining / maxBurnTime);
            if (height > 0) {
                // The icon is cropped from the top, and the same rows are skipped in the source,
                // so its top edge moves down as the burn runs out. Example: burn length 200 and 50
                // ticks in gives 150 remaining, height 48, and 16 rows cropped.
                int cropped = BURN_ICON_SIZE - height;
                graphics.method_25302(TEXTURE,
                        x + BURN_ICON_X,
                        y + BURN_ICON_Y + cropped,
                        BURN_ICON_SOURCE_X,
                        BURN_ICON_SOURCE_Y + cropped,
                        BURN_ICON_SIZE,
                        height);
            }
        }

        int energyStored = this.field_2797.getEnergyStored();
        int maxEnergyStored = Math.max(this.field_2797.getMaxEnergyStored(), 1);
        // Long arithmetic keeps 75 × stored from overflowing int. Example: 30,000 of 120,000 fills
        // 18 rows.
        int filled = (int) ((long) ENERGY_BAR_MAX_HEIGHT * energyStored / maxEnergyStored);
        if (filled > 0) {
            graphics.method_25302(TEXTURE,
                    x + ENERGY_BAR_X,
                    y + ENERGY_BAR_BOTTOM_Y - filled,
                    ENERGY_BAR_SOURCE_X,
                    ENERGY_BAR_SOURCE_BOTTOM_V - filled,
                    ENERGY_BAR_WIDTH,
                    filled);
        }
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        int titleWidth = this.field_22793.method_27525(this.field_22785);
        // A title that fits is drawn directly at (6,5).
        if (titleWidth <= TITLE_MAX_WIDTH) {
            graphics.method_51439(this.field_22793, this.field_22785, TITLE_X, TITLE_Y, 0x404040, false);
            return;
        }

        // Example: a 180-pixel title gets scale 0.8, so it fills exactly 144 pixels.
        float scale = (float) TITLE_MAX_WIDTH / titleWidth;
        // Pushing here and popping after drawing keeps the translation and scale from affecting
        // later drawing; translating first and drawing at (0,0) scales the text about its own
        // top-left corner rather than the screen origin.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(TITLE_X, TITLE_Y, 0.0F);
        graphics.method_51448().method_22905(scale, scale, 1.0F);
        graphics.method_51439(this.field_22793, this.field_22785, 0, 0, 0x404040, false);
        graphics.method_51448().method_22909();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        class_1735 hoveredSlot = SlotTooltipHelper.findHoveredSlot(this.field_2797, this.field_2776, this.field_2800, mouseX, mouseY);
        // A slot tooltip only shows for an occupied slot while the cursor holds nothing.
        if (hoveredSlot != null && hoveredSlot.method_7681() && this.field_2797.method_34255().method_7960()) {
            class_1799 stack = hoveredSlot.method_7677();
            graphics.method_51437(this.field_22793,
                    SlotTooltipHelper.buildTooltip(stack),
                    stack.method_32347(),
                    mouseX,
                    mouseY);
        }
        // The energy tooltip's hover area covers the full bar height, whatever the fill level.
        EnergyBarTooltip.renderIfHovered(graphics,
                this.field_22793,
                mouseX,
                mouseY,
                this.field_2776 + ENERGY_BAR_X,
                this.field_2800 + ENERGY_BAR_BOTTOM_Y - ENERGY_BAR_MAX_HEIGHT,
                ENERGY_BAR_WIDTH,
                ENERGY_BAR_MAX_HEIGHT,
                this.field_2797.getEnergyStored(),
                this.field_2797.getMaxEnergyStored());
    }
}
