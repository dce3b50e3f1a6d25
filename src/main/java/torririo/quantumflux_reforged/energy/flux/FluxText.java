package torririo.quantumflux_reforged.energy.flux;

import java.util.Locale;

/** Formatting for flux amounts with compact SI suffixes. */
public final class FluxText {
    private FluxText() {}

    /** e.g. 1.5M, 250k, 123 - values under 1000 are exact, bigger ones keep ~3 digits. */
    public static String compact(long value) {
        // Long.MIN_VALUE has no positive abs and so prints in full.
        long abs = Math.abs(value);

        if (abs < 1000) return Long.toString(value);

        String[] suffixes = {"k", "M", "G", "T", "P"};
        double v = value;
        int index = -1;

        // Stops at P, so the largest long shows as 9223P.
        while (Math.abs(v) >= 1000 && index < suffixes.length - 1) {
            v /= 1000;
            index++;
        }

        // Rounding can land exactly on 1000 (999.95k -> 1000.0) - give the next unit instead
        if (Math.abs(Math.rint(v)) >= 1000 && index < suffixes.length - 1) {
            v /= 1000;
            index++;
        }

        // Values with three integer digits, or whole values, drop the decimal: 250000 gives 250k,
        // 12345 gives 12.3k and 2000000 gives 2M.
        String number = Math.abs(v) >= 100 || v == Math.rint(v)
                ? String.format(Locale.ROOT, "%.0f", v)
                : String.format(Locale.ROOT, "%.1f", v);

        return number + suffixes[index];
    }
}
