/*
 * Draws the fabricator screen from one texture. It shows the background, an energy bar filled from
 * the bottom by stored over maximum energy, and a two-part progress graphic driven by reserved
 * over needed energy. Progress is eased toward its target each frame, so the graphic moves
 * smoothly between synced updates. After the normal render it adds slot tooltips and an energy
 * tooltip over the bar.
 */
package torririo.quantumflux_reforged.machine.fabricator;

import torririo.quantumflux_reforged.client.EnergyBarTooltip;
import torririo.quantumflux_reforged.client.SlotTooltipHelper;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class ItemFabricatorScreen extends class_465<ItemFabricatorMenu> {
    private static final class_2960 TEXTURE = new class_2960("quantumflux_reforged", "textures/gui/item_fabricator.png");

    private static final int ENERGY_BAR_X = 154;
    private static final int ENERGY_BAR_BOTTOM_Y = 80;
    private static final int ENERGY_BAR_WIDTH = 12;
    /**
     * The bar runs 75 pixels up from y 80, so its top is at y 5.
     */
    private static final int ENERGY_BAR_MAX_HEIGHT = 75;
    private static final int ENERGY_BAR_SOURCE_X = 0;
    private static final int ENERGY_BAR_SOURCE_BOTTOM_V = 241;

    private static final int LEFT_STEM_SOURCE_X = 16;
    private static final int RIGHT_STEM_SOURCE_X = 69;
    private static final int LEFT_ARROW_SOURCE_X = 19;
    private static final int RIGHT_ARROW_SOURCE_X = 58;
    private static final int PROGRESS_X_LEFT = 60;
    private static final int PROGRESS_X_RIGHT = 102;
    private static final int PROGRESS_Y = 43;
    private static final int STEM_WIDTH = 3;
    private static final int STEM_HEIGHT = 19;
    private static final int ARROW_SOURCE_Y = 177;
    private static final int ARROW_HEIGHT = 15;
    private static final int ARROW_WIDTH = 11;
    /**
     * The first half of progress grows the two stems, and the second half grows the two arrows.
     */
    private static final float STRAIGHT_PROGRESS = 0.5f;

    private static final float SMOOTH_SPEED = 30.0f;
    /**
     * Eased value of the progress shown on screen; progressInitialized stays false until the first
     * frame sets it.
     */
    private float displayedProgress;
    private boolean progressInitialized;

    public ItemFabricatorScreen(ItemFabricatorMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // The 176×166 background is centred in the window.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        graphics.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);

        int energyStored = this.field_2797.getEnergyStored();
        // Using at least 1 avoids dividing by zero when the capacity is reported as 0.
        int maxEnergyStored = Math.max(this.field_2797.getMaxEnergyStored(), 1);
        // The long cast keeps 75 × stored from overflowing an int. Example: 5000 of 10000 gives 37
        // pixels after truncation.
        int filled = (int)(ENERGY_BAR_MAX_HEIGHT * (long) energyStored / maxEnergyStored);
        if (filled > 0) {
            // Both the drawn position and the source v are measured up from their bottoms, so the
            // bar grows upward.
            graphics.method_25302(TEXTURE, x + ENERGY_BAR_X, y + ENERGY_BAR_BOTTOM_Y - filled,
                    ENERGY_BAR_SOURCE_X, ENERGY_BAR_SOURCE_BOTTOM_V - filled, ENERGY_BAR_WIDTH, filled);
        }
        renderProgress(graphics, x, y);
    }

    private void renderProgress(class_332 graphics, int x, int y) {
        int needed = Math.max(this.field_2797.getEnergyNeeded(), 1);
        // The divisor is at least 1, and the ratio is capped at 1 so a reservation above the cost
        // still shows as complete.
        float targetProgress = Math.min((float)this.field_2797.getEnergyReserved() / needed, 1.0f);

        if (!this.progressInitialized) {
            // The first frame jumps straight to the target, so opening the screen does not animate
            // up from zero.
            this.displayedProgress = targetProgress;
            this.progressInitialized = true;
        } else {
            float deltaFrameTime = class_310.method_1551().method_1534();
            // The easing is exponential in the frame duration. If method_1534 returns 1.0, the
            // interpolation is 1 − e^−1.5 ≈ 0.78, closing 78% of the remaining gap.
            float interpolation = 1.0f - (float) Math.exp(-SMOOTH_SPEED * deltaFrameTime / 20.0f);
            this.displayedProgress += (targetProgress - this.displayedProgress) * interpolation;
            // This snaps to the target once within 0.001, so the value does not creep toward it
            // forever.
            if (Math.abs(targetProgress - this.displayedProgress) < 0.001f) {
                this.displayedProgress = targetProgress;
            }
        }
        float progress = this.displayedProgress;
        if (progress <= 0f) return;

        if (progress <= STRAIGHT_PROGRESS) {
            float stemProgress = progress / STRAIGHT_PROGRESS;
            // Example: progress 0.25 gives stemProgress 0.5 and a stem 9 pixels tall after
            // truncation.
            int stemHeight = (int)(STEM_HEIGHT * stemProgress);
            if (stemHeight > 0) {
                graphics.method_25302(TEXTURE, x + PROGRESS_X_LEFT, y + PROGRESS_Y,
                        LEFT_STEM_SOURCE_X, 166, STEM_WIDTH, stemHeight);
                // The right stem sits at x + 113, the right edge of the right arrow's area.
                graphics.method_25302(TEXTURE, x + PROGRESS_X_RIGHT + ARROW_WIDTH, y + PROGRESS_Y,
                        RIGHT_STEM_SOURCE_X, 166, STEM_WIDTH, stemHeight);
            }
        } else {
            graphics.method_25302(TEXTURE, x + PROGRESS_X_LEFT, y + PROGRESS_Y,
                    LEFT_STEM_SOURCE_X, 166, STEM_WIDTH, STEM_HEIGHT);
            graphics.method_25302(TEXTURE, x + PROGRESS_X_RIGHT + ARROW_WIDTH, y + PROGRESS_Y,
                    RIGHT_STEM_SOURCE_X, 166, STEM_WIDTH, STEM_HEIGHT);
            float arrowProgress = (progress - STRAIGHT_PROGRESS) / STRAIGHT_PROGRESS;
            int arrowWidth = (int)(ARROW_WIDTH * arrowProgress);
            arrowWidth = Math.min(arrowWidth, ARROW_WIDTH);
            if (arrowWidth <= 0) return;
            // The left arrow starts just right of the left stem at x + 63, 10 pixels below the
            // stem top, and grows rightward.
            graphics.method_25302(TEXTURE, x + PROGRESS_X_LEFT + STEM_WIDTH, y + PROGRESS_Y + 10,
                    LEFT_ARROW_SOURCE_X, ARROW_SOURCE_Y, arrowWidth, ARROW_HEIGHT);
            // The right arrow keeps its right edge at x + 113 and grows leftward, with the source
            // u shifted to match. Example: progress 0.75 gives width 5, drawn at x + 108 from u
            // 64.
            graphics.method_25302(TEXTURE, x + PROGRESS_X_RIGHT + ARROW_WIDTH - arrowWidth, y + PROGRESS_Y + 10,
                    RIGHT_ARROW_SOURCE_X + ARROW_WIDTH - arrowWidth, ARROW_SOURCE_Y, arrowWidth, ARROW_HEIGHT);
        }
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // Only the title is drawn here, at (6, 5) in dark grey with no shadow.
        graphics.method_51439(this.field_22793, this.field_22785, 6, 5, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        class_1735 hovered = SlotTooltipHelper.findHoveredSlot(
                this.field_2797, this.field_2776, this.field_2800, mouseX, mouseY);
        // Slot tooltips show only when the cursor is not carrying a stack.
        if (hovered != null && hovered.method_7681() && this.field_2797.method_34255().method_7960()) {
            class_1799 stack = hovered.method_7677();
            graphics.method_51437(this.field_22793, SlotTooltipHelper.buildTooltip(stack),
                    stack.method_32347(), mouseX, mouseY);
        }
        // The hover area covers the bar's full 75-pixel extent, whatever its current fill.
        EnergyBarTooltip.renderIfHovered(graphics, this.field_22793, mouseX, mouseY,
                this.field_2776 + ENERGY_BAR_X, this.field_2800 + ENERGY_BAR_BOTTOM_Y - ENERGY_BAR_MAX_HEIGHT,
                ENERGY_BAR_WIDTH, ENERGY_BAR_MAX_HEIGHT,
                this.field_2797.getEnergyStored(), this.field_2797.getMaxEnergyStored());
    }
}
