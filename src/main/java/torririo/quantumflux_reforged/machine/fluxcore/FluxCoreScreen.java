/*
 * Draws the flux core's screen from filled rectangles, with no texture. The screen is a bevelled
 * panel with a bar showing stored energy against the capacity for the core's tier, and a sunken
 * frame behind each visible slot. Each of the first FluxCoreMenu.SLOTS slots also gets a progress
 * bar, and a half-size rate label when the menu reports a positive delivered amount. Every value
 * is read from the menu each frame, so the screen holds no state of its own.
 */
package torririo.quantumflux_reforged.machine.fluxcore;

import torririo.quantumflux_reforged.energy.flux.FluxCoreTiers;
import torririo.quantumflux_reforged.energy.flux.FluxText;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** The core's terminal: stored/capacity energy bar, plus a progress bar and delivered rate under each of the first five slots. */
public class FluxCoreScreen extends class_465<FluxCoreMenu> {

    private static final int BLACK = 0xFF000000;
    private static final int PANEL = 0xFFC6C6C6;
    private static final int SHADOW = 0xFF555555;
    private static final int DARK = 0xFF373737;
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int SLOT = 0xFF8B8B8B;
    private static final int BAR_BACK = 0xFF555555;
    private static final int BAR_FILL = 0xFF3FBFFF;

    public FluxCoreScreen(FluxCoreMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // Sets a 176 by 166 pixel panel; the value derived below is 166 - 94 = 72.
        this.field_2792 = 176;
        this.field_2779 = 166;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop is drawn first and the tooltip pass last, so tooltips sit above the slots
        // and bars.
        method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        drawPanel(graphics, x, y, this.field_2792, this.field_2779);

        renderEnergyBar(graphics, x + 8, y + 56, this.field_2792 - 16, 10);

        for (int i = 0; i < this.field_2797.field_7761.size(); i++) {
            class_1735 slot = this.field_2797.field_7761.get(i);
            if (!slot.method_7682()) {
                continue;
            }
            int sx = x + slot.field_7873 - 1;
            int sy = y + slot.field_7872 - 1;
            drawInset(graphics, sx, sy, 18, 18, SLOT);

            if (i < FluxCoreMenu.SLOTS) {
                int barY = sy + 20;
                drawInset(graphics, sx, barY, 18, 5, BAR_BACK);
                // Maps the percentage onto the bar's 16-pixel interior: 50 gives 8 pixels and 100
                // gives 16. Integer division truncates, so 5 percent gives 0.
                int filled = 16 * this.field_2797.getPercent(i) / 100;
                graphics.method_25294(sx + 1, barY + 1, sx + 1 + filled, barY + 4, BAR_FILL);

                long rate = this.field_2797.getDelivered(i);
                if (rate > 0) {
                    // The label is drawn at half scale, so its coordinates are doubled first; (sx
                    // + 9) * 2 lands back at the slot's horizontal middle, just below the bar. The
                    // pop restores the matrix so that later drawing is unscaled.
                    graphics.method_51448().method_22903();
                    graphics.method_51448().method_22905(0.5f, 0.5f, 1.0f);
                    graphics.method_25300(this.field_22793, FluxText.compact(rate) + "/t",
                            (sx + 9) * 2, (barY + 7) * 2, 0xFF404040);
                    graphics.method_51448().method_22909();
                }
            }
        }
    }

    private void renderEnergyBar(class_332 graphics, int x, int y, int width, int height) {
        FluxCoreBlockEntity core = this.field_2797.getCore();
        // Without a core both values are 0, so the fill is skipped but the label is still drawn.
        long capacity = core == null ? 0 : FluxCoreTiers.capacity(core.getTier());
        long stored = core == null ? 0 : core.getStored();

        drawInset(graphics, x, y, width, height, BAR_BACK);
        if (capacity > 0) {
            // The fill spans the interior inside the 1-pixel border and is clamped at full. For
            // the 160-wide bar, 500 of 1000 stored gives 158 * 0.5 = 79 pixels.
            int filled = (int) ((width - 2) * Math.min(1.0, (double) stored / capacity));
            graphics.method_25294(x + 1, y + 1, x + 1 + filled, y + height - 1, BAR_FILL);
        }
        graphics.method_25300(this.field_22793, FluxText.compact(stored) + " / " + FluxText.compact(capacity),
                x + width / 2, y + 1, LIGHT);
    }

    private static void drawPanel(class_332 graphics, int x, int y, int w, int h) {
        // The two offset black fills leave the outer corner pixels bare; the later fills add a
        // white highlight, a grey shadow and the body, and the last two patch the mixed corners.
        graphics.method_25294(x + 1, y, x + w - 1, y + h, BLACK);
        graphics.method_25294(x, y + 1, x + w, y + h - 1, BLACK);
        graphics.method_25294(x + 1, y + 1, x + w - 3, y + h - 3, LIGHT);
        graphics.method_25294(x + 3, y + 3, x + w - 1, y + h - 1, SHADOW);
        graphics.method_25294(x + 3, y + 3, x + w - 3, y + h - 3, PANEL);
        graphics.method_25294(x + w - 3, y + 1, x + w - 1, y + 3, PANEL);
        graphics.method_25294(x + 1, y + h - 3, x + 3, y + h - 1, PANEL);
    }

    private static void drawInset(class_332 graphics, int x, int y, int w, int h, int fill) {
        // Draws dark top and left edges over the fill and light bottom and right edges, so the
        // area reads as sunken.
        graphics.method_25294(x, y, x + w, y + h, fill);
        graphics.method_25294(x, y, x + w - 1, y + 1, DARK);
        graphics.method_25294(x, y, x + 1, y + h - 1, DARK);
        graphics.method_25294(x + 1, y + h - 1, x + w, y + h, LIGHT);
        graphics.method_25294(x + w - 1, y + 1, x + w, y + h, LIGHT);
    }
}
