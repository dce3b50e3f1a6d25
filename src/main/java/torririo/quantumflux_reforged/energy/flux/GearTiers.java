package torririo.quantumflux_reforged.energy.flux;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

/** Gear tiers: a 1-5 ladder stored on item stacks under the "Tier" tag. */
public final class GearTiers {
    public static final int MIN = 1;
    public static final int MAX = 5;

    private static final String TAG = "Tier";
    private static final String[] NAMES = {"basic", "advanced", "elite", "ultimate", "quantum"};

    /**
     * The link rate grows tenfold per tier. NAMES and LINK_RATE need exactly MAX entries, indexed
     * by tier - 1.
     */
    private static final long[] LINK_RATE = {1_000, 10_000, 100_000, 1_000_000, 10_000_000};

    private GearTiers() {}

    /** The stored tier, 1 if the item was never tiered. */
    public static int get(class_1799 stack) {
        class_2487 tag = stack.method_7969();

        // A stored tier outside 1-5 reads as the nearest end, so 7 reads as 5 and 0 as 1.
        return tag != null && tag.method_10545(TAG) ? clamp(tag.method_10550(TAG)) : MIN;
    }

    public static void set(class_1799 stack, int tier) {
        // Clamped before writing, so a tier set here is always stored within 1-5.
        stack.method_7948().method_10569(TAG, clamp(tier));
    }

    public static int clamp(int tier) {
        return Math.max(MIN, Math.min(MAX, tier));
    }

    /** Translatable display name of the tier, e.g. "quantum". */
    public static class_2561 name(int tier) {
        return class_2561.method_43471("tier.quantumflux_reforged." + NAMES[clamp(tier) - 1]);
    }

    /** Flux link rate for the given tier. */
    public static long linkRate(int tier) {
        return LINK_RATE[clamp(tier) - 1];
    }
}
