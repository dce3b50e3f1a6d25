package torririo.quantumflux_reforged.client;

import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_7833;

/**
 * First-person pose adjustment for the quantum staves held in the main hand.
 */
public final class StaffHand {
    /** Mods that take over first-person hand rendering; the staff tilt is skipped when one is loaded. */
    private static final String[] HAND_MODS = {"holdmyitems", "hold_my_items", "punchy"};

    /**
     * Null until the first check, so the mod scan runs only once and is then cached.
     */
    private static Boolean handModLoaded;

    private StaffHand() {
    }

    /**
     * Applies the use tilt to a main-hand staff, or does nothing for other items,
     * the off hand, or when another hand-rendering mod is loaded.
     */
    public static void pose(class_742 player, class_1268 hand, class_1799 stack, class_4587 pose) {
        if (!(stack.method_7909() instanceof QuantumStaffItem) || hand != class_1268.field_5808
                || otherHandModLoaded()) {
            return;
        }
        // Mirror the tilt for left-handed players.
        float side = player.method_6068() == class_1306.field_6183 ? 1f : -1f;
        tilt(player, hand, pose, side);
    }

    private static boolean otherHandModLoaded() {
        if (handModLoaded == null) {
            // The |= keeps the result true once any listed mod is found.
            handModLoaded = false;
            for (String mod : HAND_MODS) {
                handModLoaded |= Services.PLATFORM.isModLoaded(mod);
            }
        }
        return handModLoaded;
    }

    /**
     * While the staff is being used in this hand, it leans back over the player after
     * a short ramp; with no use in progress nothing is applied.
     */
    private static void tilt(class_742 player, class_1268 hand, class_4587 pose, float side) {
        // Only applies while an item is being used, and only by this same hand.
        if (!player.method_6115() || player.method_6058() != hand) {
            return;
        }
        // Ramps in over the first four ticks of use, then holds 40° back.
        float ease = Math.min(1f, (player.method_6048() + class_310.method_1551().method_1488()) / 4f);
        float angle = -40f * ease;
        // Tilt about the hand's pivot point.
        pose.method_46416(0.6F * side, -0.55F, -0.72F);
        pose.method_22907(class_7833.field_40714.rotationDegrees(angle));
        // This must exactly undo the first translate, or the hand is left shifted by the
        // difference.
        pose.method_46416(-0.6F * side, 0.55F, 0.72F);
    }
}
