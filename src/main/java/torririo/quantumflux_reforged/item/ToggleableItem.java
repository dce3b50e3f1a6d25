/*
 * Keeps an on/off flag in an item stack's NBT and flips it when a sneaking player uses the item on
 * the server side, playing a sound whose pitch marks the new state. It also adds state and hint
 * lines to tooltips, and implementers supply only toggleKey, which names their tooltip keys.
 */
package torririo.quantumflux_reforged.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * A right-clickable item toggled with shift-right-click between an Active and Inactive
 * state persisted as an NBT flag under {@code Active}.
 */
public interface ToggleableItem {
    class_2960 ACTIVE_PROPERTY = new class_2960("quantumflux_reforged", "active");

    String toggleKey();

    /**
     * A stack with no NBT tag reads as inactive, and this check never creates a tag.
     */
    static boolean isActive(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10577("Active");
    }

    default void toggle(class_1799 stack, class_1657 player) {
        // Reads the current flag first, then writes its negation through method_7948, so the first
        // toggle on a stack with no tag sets Active to true. The pitch is 1.4 when switching on
        // and 1.0 when switching off.
        boolean active = !isActive(stack);
        stack.method_7948().method_10556("Active", active);
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14622.comp_349(), class_3419.field_15248, 0.5f, active ? 1.4f : 1.0f);
    }

    default class_1271<class_1799> useToggle(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Toggles only when field_9236 is false and method_5715 holds for the player, so that side
        // of the check never writes the flag; the returned result passes field_9236 either way.
        if (!level.field_9236 && player.method_5715()) toggle(stack, player);
        return class_1271.method_29237(stack, level.field_9236);
    }

    default void appendToggleTooltip(class_1799 stack, List<class_2561> tooltip) {
        boolean active = isActive(stack);
        // A toggleKey of magnet gives the key tooltip.quantumflux_reforged.magnet.active or
        // .inactive, colored field_1060 or field_1080 to match the state.
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged." + toggleKey()
                        + (active ? ".active" : ".inactive"))
                .method_27692(active ? class_124.field_1060 : class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.toggle_hint").method_27692(class_124.field_1063));
    }
}
