package torririo.quantumflux_reforged.client;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Shared tooltip for menu energy bars: the exact FE amount. */
public final class EnergyBarTooltip {

    private EnergyBarTooltip() {}

    /** Draws "stored / capacity FE" while the cursor hovers the bar. */
    public static void renderIfHovered(class_332 graphics, class_327 font,
            int mouseX, int mouseY, int barX, int barY, int barWidth, int barHeight,
            int stored, int capacity) {
        // The hover area is half-open: with barX 10 and barWidth 6, columns 10 to 15 count and
        // column 16 does not.
        if (mouseX < barX || mouseX >= barX + barWidth
                || mouseY < barY || mouseY >= barY + barHeight) {
            return;
        }
        graphics.method_51438(font,
                class_2561.method_43470(stored + " / " + capacity + " FE"), mouseX, mouseY);
    }
}
