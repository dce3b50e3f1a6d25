package torririo.quantumflux_reforged.item;

import java.util.List;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * The Flux Regulator: while carried — in the main inventory, the offhand or an accessory slot —
 * the best carried unit's tier decides the player's reduction. Regulators never stack with each
 * other: the strongest carried unit is the only one that counts.
 */
public class FluxRegulatorItem extends class_1792 implements UpgradeableItem {
    public FluxRegulatorItem(class_1792.class_1793 properties) { super(properties.method_7889(1)); }

    /** One percent of reduction per gear tier of this stack. */
    public static float reduction(class_1799 stack) {
        // Example: gear tier 5 gives 0.05, a 5% reduction.
        return 0.01F * GearTiers.get(stack);
    }

    /** The effective reduction of the strongest Flux Regulator carried by the player. */
    public static float reduction(class_1657 player) {
        class_1799 best = class_1799.field_8037;
        // Covers the main inventory, the offhand and accessory slots, as the class describes.
        for (class_1799 stack : player.method_31548().field_7547) best = better(best, stack);
        for (class_1799 stack : player.method_31548().field_7544) best = better(best, stack);
        for (class_1799 stack : Services.PLATFORM.accessories().equipped(player)) best = better(best, stack);
        // With no regulator carried, the reduction is 0.
        return best.method_7960() ? 0.0F : reduction(best);
    }

    /** Never-stack rule: among Flux Regulators only a strictly higher tier wins; other items are skipped. */
    private static class_1799 better(class_1799 best, class_1799 candidate) {
        if (!(candidate.method_7909() instanceof FluxRegulatorItem)) return best;
        // On equal tiers the unit found first is kept; the result is the same either way.
        return best.method_7960() || GearTiers.get(candidate) > GearTiers.get(best) ? candidate : best;
    }

    @Override
    public boolean method_31567(class_1799 stack) { return UpgradeableItem.hasProgress(stack); }

    @Override
    public int method_31569(class_1799 stack) { return UpgradeableItem.barWidth(stack); }

    @Override
    public int method_31571(class_1799 stack) { return 0x3FBFFF; }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469(
                "tooltip.quantumflux_reforged.flux_coil.tier", GearTiers.name(GearTiers.get(stack)))
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.flux_coil.when")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.flux_coil.reduction",
                        Math.round(reduction(stack) * 100))
                .method_27692(class_124.field_1078));
        UpgradeableItem.appendTooltip(stack, tooltip);
    }
}
