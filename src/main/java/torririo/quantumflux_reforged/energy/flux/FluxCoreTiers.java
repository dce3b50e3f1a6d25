/*
 * Lookup tables for core tiers 1 to 5, where each tier has ten times the capacity and per-tick
 * rate of the one before. A tier of zero or less gives 0, and tiers above 5 are clamped to 5.
 */
package torririo.quantumflux_reforged.energy.flux;

public final class FluxCoreTiers {

    public static final int MAX_TIER = 5;

    private static final long[] CAPACITY = {
            1_000_000L, 10_000_000L, 100_000_000L, 1_000_000_000L, 10_000_000_000L
    };

    private static final long[] RATE_PER_TICK = {
            5_000L, 50_000L, 500_000L, 5_000_000L, 50_000_000L
    };

    private FluxCoreTiers() {}

    public static long capacity(int tier) {
        if (tier <= 0) return 0L;
        return CAPACITY[Math.min(tier, MAX_TIER) - 1];
    }

    /** Highest tier whose per-tick rate does not exceed {@code rate} (0 = below tier 1). */
    public static int tierOfRate(long rate) {
        // Counts the thresholds the rate meets, in order. For example, a rate of 60,000 passes
        // 5,000 and 50,000 but stops at 500,000, giving tier 2.
        int tier = 0;
        while (tier < MAX_TIER && RATE_PER_TICK[tier] <= rate) {
            tier++;
        }
        return tier;
    }

    public static long ratePerTick(int tier) {
        if (tier <= 0) return 0L;
        return RATE_PER_TICK[Math.min(tier, MAX_TIER) - 1];
    }
}
