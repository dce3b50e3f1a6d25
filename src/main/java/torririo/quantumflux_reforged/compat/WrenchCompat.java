package torririo.quantumflux_reforged.compat;

import torririo.quantumflux_reforged.item.WrenchItem;
import torririo.quantumflux_reforged.platform.Services;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/** Wrench detection: our own wrench plus any item the platform reports as another mod's wrench. */
public final class WrenchCompat {

    private WrenchCompat() {
    }

    public static boolean isWrench(class_1799 stack) {
        // Empty stacks are never wrenches and never reach the platform check.
        return !stack.method_7960()
                && (stack.method_7909() instanceof WrenchItem || Services.PLATFORM.isExternalWrench(stack));
    }

    public static boolean hasWrench(class_1657 player) {
        // A wrench in either hand counts.
        return isWrench(player.method_6047()) || isWrench(player.method_6079());
    }
}
