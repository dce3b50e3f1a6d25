package torririo.quantumflux_reforged.energy.flux;

import javax.annotation.Nullable;

import net.minecraft.class_1767;
import net.minecraft.class_1920;
import net.minecraft.class_2338;

/** Resolves the display tint for a network color id, falling back to a supplied default. */
public final class NetworkColors {
    /** No color selected. */
    public static final int NONE = -1;

    private NetworkColors() {}

    /** Tint for an explicit color id, or {@code personal} when unset. */
    public static int tint(int colorId, int personal) {
        // A negative id means no colour, so the caller's personal tint wins.
        return colorId < 0 ? personal : tint(colorId);
    }

    /** Tint for an explicit color id; white when unset. */
    public static int tint(int colorId) {
        if (colorId < 0) {
            return 0xFFFFFF;
        }

        float[] rgb = class_1767.method_7791(colorId).method_7787();

        // Packs 0-1 components into 0xRRGGBB with no alpha. Example: 1.0, 0.5, 0.0 gives 0xFF8000.
        return (Math.round(rgb[0] * 255) << 16)
                | (Math.round(rgb[1] * 255) << 8)
                | Math.round(rgb[2] * 255);
    }

    /**
     * Tint for the block at {@code pos}: its network's color if it is a {@link NetworkNode},
     * otherwise {@code personal}.
     */
    public static int tint(@Nullable class_1920 level, @Nullable class_2338 pos, int personal) {
        if (level == null || pos == null) {
            return personal;
        }

        // Blocks that are not network nodes, including empty positions, get the personal tint.
        return level.method_8321(pos) instanceof NetworkNode node
                ? tint(node.getColorId(), personal) : personal;
    }
}
