package torririo.quantumflux_reforged.energy.flux.upgrade;

import torririo.quantumflux_reforged.energy.flux.GearTiers;

import net.minecraft.class_2487;

/**
 * The charge that raises a tier: progress counts the ticks fed at least {@link #requiredRate}
 * flux; a short dip below the rate is forgiven, a longer one restarts the charge.
 */
public final class UpgradeProgress {
    /** Ticks of full-rate feeding that complete one tier. */
    public static final int DURATION = 200;
    /** Ticks below the rate forgiven before the charge restarts. */
    public static final int GRACE = 20;

    private static final String TIME_KEY = "UpgradeTime";
    private static final String GRACE_KEY = "UpgradeGrace";

    /** The progress of one charge. */
    public static final class State {
        public int time;
        public int grace;
    }

    public enum Outcome {
        /** Nothing changed. */
        NONE,
        /** The charge moved (up, or back to the start). */
        PROGRESS,
        /** The charge completed: raise the tier. */
        LEVEL_UP
    }

    private UpgradeProgress() {}

    /** Flux per tick that a charge from {@code level} to the next tier must be fed. */
    public static long requiredRate(int level) {
        return GearTiers.linkRate(level);
    }

    public static boolean canUpgrade(int level) {
        return level < GearTiers.MAX;
    }

    /** One tick of feeding {@code delivered} flux at {@code level}. */
    public static Outcome step(State state, int level, long delivered) {
        if (!canUpgrade(level)) return Outcome.NONE;
        if (delivered < requiredRate(level)) {
            if (state.time == 0) return Outcome.NONE;
            if (++state.grace <= GRACE) return Outcome.NONE;
            state.time = 0;
            state.grace = 0;
            return Outcome.PROGRESS;
        }
        state.grace = 0;
        if (++state.time >= DURATION) {
            state.time = 0;
            return Outcome.LEVEL_UP;
        }
        return Outcome.PROGRESS;
    }

    public static int percent(State state, int level) {
        return canUpgrade(level) ? Math.min(100, state.time * 100 / DURATION) : 0;
    }

    public static void write(class_2487 tag, State state) {
        tag.method_10569(TIME_KEY, state.time);
        tag.method_10569(GRACE_KEY, state.grace);
    }

    public static State read(class_2487 tag) {
        State state = new State();
        state.time = tag.method_10550(TIME_KEY);
        state.grace = tag.method_10550(GRACE_KEY);
        return state;
    }
}
