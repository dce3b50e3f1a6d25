package torririo.quantumflux_reforged.energy.flux;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_1767;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

/**
 * A flux network identity: either a player's personal network (owner set, no colour) or a
 * shared network of one dye colour (no owner). {@link #of} yields null when there is
 * neither a colour nor an owner.
 */
public record NetworkKey(@Nullable UUID owner, @Nullable class_1767 color) {
    /**
     * Keys compare as records. Two personal keys match when their owners match, and every shared
     * key of one colour is the same network, whoever created it.
     */
    public static NetworkKey personal(UUID owner) {
        return new NetworkKey(owner, null);
    }

    public static NetworkKey shared(class_1767 color) {
        return new NetworkKey(null, color);
    }

    /**
     * Resolve a machine's network. A non-negative {@code colorId} selects the shared colour
     * network regardless of owner; otherwise the owner's personal network, or null without
     * an owner.
     */
    @Nullable
    public static NetworkKey of(@Nullable UUID owner, int colorId) {
        // Colour wins over owner, so a coloured machine joins the shared network even when it has
        // an owner.
        if (colorId >= 0) {
            return shared(class_1767.method_7791(colorId));
        }

        return owner != null ? personal(owner) : null;
    }

    public boolean isShared() {
        return this.color != null;
    }

    /** Display name, e.g. "red" or "Personal". */
    public class_2561 displayName() {
        return this.color != null ? class_2561.method_43471("color.minecraft." + this.color.method_7792())
                : class_2561.method_43471("gui.quantumflux_reforged.network.personal");
    }

    /** Display name straight from a colour id, negative ids reading as the personal network. */
    public static class_2561 displayName(int colorId) {
        return colorId >= 0
                ? class_2561.method_43471("color.minecraft." + class_1767.method_7791(colorId).method_7792())
                : class_2561.method_43471("gui.quantumflux_reforged.network.personal");
    }

    public class_2487 toTag() {
        class_2487 tag = new class_2487();

        if (this.owner != null) tag.method_25927("Owner", this.owner);

        // Personal keys save Color as -1, which fromTag reads back as no colour.
        tag.method_10569("Color", this.color != null ? this.color.method_7789() : -1);

        return tag;
    }

    @Nullable
    public static NetworkKey fromTag(class_2487 tag) {
        // A missing Color tag also reads as -1, so a tag with neither owner nor colour yields
        // null.
        return of(tag.method_25928("Owner") ? tag.method_25926("Owner") : null,
                tag.method_10545("Color") ? tag.method_10550("Color") : -1);
    }
}
