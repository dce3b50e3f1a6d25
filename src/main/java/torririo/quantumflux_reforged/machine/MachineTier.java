/*
 * Orders the six machine tiers by a level that starts at 1 and turns that level into a scaling
 * factor. next() stops at QUANTUM and leaves CREATIVE unchanged, so stepping up never reaches
 * CREATIVE. byLevel maps a stored number back to a tier.
 */
package torririo.quantumflux_reforged.machine;

import java.util.Locale;

import net.minecraft.class_3542;

public enum MachineTier implements class_3542 {
    BASIC(1),
    ADVANCED(2),
    ELITE(3),
    ULTIMATE(4),
    QUANTUM(5),
    CREATIVE(6);

    private final int level;

    MachineTier(int level) {
        this.level = level;
    }

    public int level() {
        return this.level;
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    public boolean isMax() {
        return this == QUANTUM;
    }

    public MachineTier next() {
        return this.isMax() || this.isCreative() ? this : values()[this.ordinal() + 1];
    }

    /**
     * Multiplies {@code base} by {@code multiplier} once per tier step above
     * BASIC. Creative saturates to {@link Integer#MAX_VALUE}.
     */
    public int scale(int base, double multiplier) {
        if (this.isCreative()) {
            return Integer.MAX_VALUE;
        }

        // Example: base 1000 with multiplier 2.0 at ELITE (level 3) gives 1000 * 2^2 = 4000.
        return (int) Math.round(base * Math.pow(multiplier, this.level - 1));
    }

    public static MachineTier byLevel(int level) {
        if (level >= CREATIVE.level) {
            return CREATIVE;
        }
        int clamped = Math.max(BASIC.level, Math.min(QUANTUM.level, level));
        // Level equals ordinal + 1, so levels 1 to 5 index values() directly, and anything below 1
        // becomes BASIC.
        return values()[clamped - 1];
    }

    @Override
    public String method_15434() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
