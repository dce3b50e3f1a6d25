package torririo.quantumflux_reforged.client;

import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxText;
import torririo.quantumflux_reforged.network.FluxHudPacket;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * The linked-network HUD: one compact box whose position, corner anchor and scale come from
 * QFConfig.
 * <ul>
 *   <li><b>Top row — out-flow rate</b> in red, right-aligned.</li>
 *   <li><b>Middle — a bar</b> showing stored/capacity with the amounts centred on it.</li>
 *   <li><b>Bottom row — in-flow rate</b> in green, right-aligned.</li>
 * </ul>
 * Shown only while linked, and hidden with the GUI or the debug screen.
 */
public final class FluxHud {

    // geometry in pixels, before scaling
    private static final int WIDTH = 104;
    private static final int BAR_HEIGHT = 11;
    private static final int LINE_HEIGHT = 10;
    /**
     * 31 pixels tall: out-flow row, bar, in-flow row.
     */
    private static final int HEIGHT = LINE_HEIGHT + BAR_HEIGHT + LINE_HEIGHT;
    private static final int FRAME = 0xFF101820;
    private static final int BACK = 0xFF2A3440;
    private static final int FILL = 0xFF3FBFFF;
    private static final int FILL_SHADE = 0xFF2A8FCC;
    private static final int OUT = 0xFFFF5555;
    private static final int IN = 0xFF55FF55;
    private static final int IDLE = 0xFF909090;

    private FluxHud() {}

    public static void render(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        FluxHudPacket state = ClientFluxState.get();
        if (!state.linked() || mc.field_1724 == null || mc.field_1690.field_1842
                || mc.field_1690.field_1866) return;

        // bit 1 of the anchor moves the box to the right edge, bit 2 to the bottom edge
        float scale = QFConfig.HUD_SCALE.get() / 100F;
        int anchor = QFConfig.HUD_ANCHOR.get();
        // HUD_SCALE is a percentage: 150 draws the box at 1.5 times size, 156 by 46.5 pixels.
        float boxWidth = WIDTH * scale;
        float boxHeight = HEIGHT * scale;
        // Offsets are measured from the chosen edge: with anchor 3 the box sits HUD_OFFSET_X from
        // the right and HUD_OFFSET_Y from the bottom.
        float originX = (anchor & 1) == 0 ? QFConfig.HUD_OFFSET_X.get()
                : graphics.method_51421() - boxWidth - QFConfig.HUD_OFFSET_X.get();
        float originY = (anchor & 2) == 0 ? QFConfig.HUD_OFFSET_Y.get()
                : graphics.method_51443() - boxHeight - QFConfig.HUD_OFFSET_Y.get();
        // Translation and scale stay inside this push and pop, so the rest of the GUI is drawn
        // unchanged.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(originX, originY, 0);
        graphics.method_51448().method_22905(scale, scale, 1F);
        draw(graphics, mc.field_1772, state);
        graphics.method_51448().method_22909();
    }

    private static void draw(class_332 graphics, class_327 font, FluxHudPacket state) {
        // top row: out-flow
        drawFlow(graphics, font, "-", state.out(), OUT, 0);

        // the stored/capacity bar
        int barTop = LINE_HEIGHT;
        graphics.method_25294(0, barTop, WIDTH, barTop + BAR_HEIGHT, FRAME);
        graphics.method_25294(1, barTop + 1, WIDTH - 1, barTop + BAR_HEIGHT - 1, BACK);
        // A capacity of zero or less shows an empty bar; an overfull store is capped at a full bar
        // rather than overrunning the frame.
        double ratio = state.capacity() <= 0 ? 0
                : Math.min(1, state.stored() / (double) state.capacity());
        // The inside of the frame is 102 pixels wide, so a half-full store fills 51.
        int filled = (int) Math.round((WIDTH - 2) * ratio);
        if (filled > 0) {
            graphics.method_25294(1, barTop + 1, 1 + filled, barTop + BAR_HEIGHT - 1, FILL);
            // A darker band shades the lower five pixels of the fill.
            graphics.method_25294(1, barTop + BAR_HEIGHT - 6, 1 + filled, barTop + BAR_HEIGHT - 1, FILL_SHADE);
        }
        // the amounts, centred on the bar
        String text = state.capacity() <= 0 ? "-"
                : FluxText.compact(state.stored()) + " / " + FluxText.compact(state.capacity());
        graphics.method_25300(font, text, WIDTH / 2, barTop + 2, 0xFFFFFFFF);

        // bottom row: in-flow, one row beneath the bar
        drawFlow(graphics, font, "+", state.in(), IN, barTop + BAR_HEIGHT + 1);
    }

    /** One right-aligned flux-per-tick row; a rate of zero or less reads "0/t" in grey. */
    private static void drawFlow(class_332 graphics, class_327 font,
            String sign, long rate, int color, int y) {
        String text = rate <= 0 ? "0/t" : sign + FluxText.compact(rate) + "/t";
        // Right-aligned by starting the text its own width to the left of WIDTH.
        graphics.method_51433(font, text, WIDTH - font.method_1727(text), y,
                rate <= 0 ? IDLE : color, true);
    }
}
