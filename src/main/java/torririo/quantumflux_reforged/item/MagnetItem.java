package torririo.quantumflux_reforged.item;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxLinks;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The Magnet, drawing QF while it runs. Toggled on by right-clicking;
 * {@link #method_7888} runs tick-by-tick and bails early if the magnet is off
 * or the link can't pay the cost. When active, each tick it collects nearby
 * item entities and XP into the holder's inventory.
 */
public class MagnetItem extends class_1792 implements ToggleableItem, UpgradeableItem {

    /**
     * The stack is built with method_7889(1) before it reaches the base constructor.
     */
    public MagnetItem(class_1792.class_1793 props) {
        super(props.method_7889(1));
    }

    @Override
    public String toggleKey() {
        return "magnet";
    }

    @Override
    @Nonnull
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return useToggle(level, player, hand);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected) {
        // Collection runs on the logical server only.
        if (level.field_9236 || !(entity instanceof class_1657 player)) return;
        tickPulling(stack, player);
    }

    /** Collect nearby items + orbs into {@code player}. Only does anything when
     *  this stack is active and the player's QF link can pay the per-tick cost. */
    public static void tickPulling(class_1799 stack, class_1657 player) {
        class_1937 level = player.method_37908();
        // This repeats the client check because tickPulling is public and static, so it can be
        // called without going through method_7888.
        if (level.field_9236 || !ToggleableItem.isActive(stack)) return;

        // Per-tick draw. Empty link silently disables.
        if (FluxLinks.draw(player, QFConfig.MAGNET_COST.get().intValue(), false)
                    < QFConfig.MAGNET_COST.get().intValue()) {
            return;
        }

        // The box grows by range on every side of the player's own box.
        double range = range(stack);
        class_238 pullBox = player.method_5829().method_1014(range);
        List<class_1542> items = level.method_18467(class_1542.class, pullBox);
        for (class_1542 itemEntity : items) {
            class_1799 toGet = itemEntity.method_6983();
            if (toGet.method_7960()) continue;
            // Inventory add merges into existing stacks and shrinks toGet by
            // what fit. Anything that doesn't fit stays put.
            int originalCount = toGet.method_7947();
            player.method_31548().method_7394(toGet);
            int taken = originalCount - toGet.method_7947();
            if (taken > 0) {
                // Pickup animation for the amount actually taken.
                player.method_6103(itemEntity, taken);
                if (toGet.method_7960()) {
                    // Nothing is left, so the entity is removed.
                    itemEntity.method_31472();
                } else {
                    // Hand the shrunk remainder back to the entity so it stays on the ground.
                    itemEntity.method_6979(toGet);
                }
                // Soft popping sound so the magnet feels juicy.
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15197, class_3419.field_15248,
                        0.15f, (float) (1.0 + (level.field_9229.method_43058() - level.field_9229.method_43058()) * 0.35));
            }
        }

        List<class_1303> orbs = level.method_18467(class_1303.class, pullBox);
        for (class_1303 orb : orbs) {
            if (orb.method_31481()) continue;
            // A merged orb stands for several orbs of its amount.
            int xp = orb.method_5919() * orb.field_27009;
            player.method_7255(xp);
            orb.method_31472();
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14627, class_3419.field_15248,
                    0.1f, (float) (0.5 + (level.field_9229.method_43058() - level.field_9229.method_43058()) * 0.35));
        }
    }

    /**
     * The configured range plus 3 blocks for each tier above 1. For example, a configured 8 at
     * tier 3 gives 8 + 6 = 14.
     */
    public static double range(class_1799 stack) {
        return QFConfig.MAGNET_RANGE.get().intValue() + 3.0 * (GearTiers.get(stack) - 1);
    }

    // Upgrade progress bar.
    @Override
    public boolean method_31567(class_1799 stack) {
        return UpgradeableItem.hasProgress(stack);
    }

    @Override
    public int method_31569(class_1799 stack) {
        return UpgradeableItem.barWidth(stack);
    }

    @Override
    public int method_31571(class_1799 stack) {
        // Bar colour as 0xRRGGBB.
        return 0x3FBFFF;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
                                java.util.List<class_2561> tooltip, class_1836 flag) {
        appendToggleTooltip(stack, tooltip);
        tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.magnet.stats",
                GearTiers.name(GearTiers.get(stack)), (int) range(stack),
                QFConfig.MAGNET_COST.get())
                .method_27692(class_124.field_1080));
        UpgradeableItem.appendTooltip(stack, tooltip);
    }
}
