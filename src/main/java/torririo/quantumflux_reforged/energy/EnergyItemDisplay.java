package torririo.quantumflux_reforged.energy;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

/**
 * Shared charge display for chargeable items: the durability-style bar and the
 * tooltip line. Energy is read from the {@code "Energy"} NBT key; capacity is passed
 * in by the caller.
 */
public final class EnergyItemDisplay {

    /** RGB colour of the charge bar. */
    public static final int BAR_COLOR = 4177919;

    private static final String CHARGE_TOOLTIP_KEY = "tooltip.quantumflux_reforged.charge";

    private EnergyItemDisplay() {}

    public static int getEnergy(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        // A stack with no tag reads as 0 energy.
        return tag == null ? 0 : tag.method_10550("Energy");
    }

    /** Filled width of the 13-px durability bar at the item's current energy, out of {@code capacity}. */
    public static int getBarWidth(class_1799 stack, int capacity) {
        // The capacity floor of 1 avoids division by zero. Example: 500 of 1000 gives round(6.5) =
        // 7 px.
        return Math.round(13.0f * getEnergy(stack) / Math.max(capacity, 1));
    }

    /** Appends the red charge line showing stored energy and capacity. */
    public static void appendChargeTooltip(class_1799 stack, List<class_2561> tooltip, int capacity) {
        // The translation arguments are passed in order: stored energy, then capacity.
        tooltip.add(class_2561.method_43469(CHARGE_TOOLTIP_KEY, getEnergy(stack), capacity)
                .method_27692(class_124.field_1061));
    }
}
