package torririo.quantumflux_reforged.energy.flux.upgrade;

import java.util.List;

import torririo.quantumflux_reforged.energy.flux.GearTiers;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

/**
 * Gear that a flux core raises through the {@link GearTiers}. The charge toward the next tier is
 * kept on the stack, under {@code "Upgrade"}, and shown as the item bar and a tooltip line.
 */
public interface UpgradeableItem {

    /** Whether the stack is upgradeable gear below the top tier. */
    static boolean canUpgrade(class_1799 stack) {
        return stack.method_7909() instanceof UpgradeableItem && UpgradeProgress.canUpgrade(GearTiers.get(stack));
    }

    /** The stack's charge toward its next tier; a fresh one when none is kept. */
    static UpgradeProgress.State progress(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10573("Upgrade", 10)
                ? UpgradeProgress.read(tag.method_10562("Upgrade")) : new UpgradeProgress.State();
    }

    /** Keeps the charge on the stack; a charge back at the start leaves no trace. */
    static void saveProgress(class_1799 stack, UpgradeProgress.State state) {
        if (state.time == 0 && state.grace == 0) {
            class_2487 tag = stack.method_7969();
            if (tag == null) return;
            tag.method_10551("Upgrade");
            if (tag.method_33133()) stack.method_7980(null);
            return;
        }
        class_2487 upgrade = new class_2487();
        UpgradeProgress.write(upgrade, state);
        stack.method_7948().method_10566("Upgrade", upgrade);
    }

    /** Whether a charge is under way, which shows the item bar. */
    static boolean hasProgress(class_1799 stack) {
        return canUpgrade(stack) && progress(stack).time > 0;
    }

    private static int percent(class_1799 stack) {
        return UpgradeProgress.percent(progress(stack), GearTiers.get(stack));
    }

    /** Item bar width, 0-13. */
    static int barWidth(class_1799 stack) {
        return Math.round(percent(stack) * 13 / 100F);
    }

    static void appendTooltip(class_1799 stack, List<class_2561> tooltip) {
        if (hasProgress(stack)) {
            tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.upgrade.progress", percent(stack))
                    .method_27692(class_124.field_1075));
        }
    }
}
