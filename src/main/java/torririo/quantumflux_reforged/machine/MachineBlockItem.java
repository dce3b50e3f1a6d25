/*
 * Builds a machine item's display name and tooltip from the data on its stack. getTier reads the
 * integer "Tier" inside the stack's "BlockEntityTag" compound and falls back to BASIC when the
 * compound or the key is absent. method_7864 adds that tier's translated name in parentheses after
 * the base name. method_7851 keeps the inherited tooltip lines and then adds tooltipLines extra
 * translated lines in one formatting.
 */
package torririo.quantumflux_reforged.machine;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

/**
 * A machine item that reads its tier from the {@code BlockEntityTag} NBT and
 * shows it next to the name.
 */
public class MachineBlockItem extends class_1747 {
    /** Item-model property id for the tier. */
    public static final class_2960 TIER_PROPERTY = new class_2960("quantumflux_reforged", "tier");

    /**
     * Count of extra description lines. Zero or less adds none, and the two-argument constructor
     * passes zero.
     */
    private final int tooltipLines;

    public MachineBlockItem(class_2248 block, class_1792.class_1793 settings) {
        this(block, settings, 0);
    }

    /**
     * @param tooltipLines number of extra description lines to render, sourced
     *                     from {@code tooltip.quantumflux_reforged.<item_path>.<index>}.
     */
    public MachineBlockItem(class_2248 block, class_1792.class_1793 settings, int tooltipLines) {
        super(block, settings);
        this.tooltipLines = tooltipLines;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        MachineTier tier = getTier(stack);

        class_5250 baseName = class_2561.method_43471(this.method_7866(stack));
        // A stack with no tier data shows the base name, then " (", the text for
        // tier.quantumflux_reforged.basic, then ")".
        return baseName.method_27693(" (")
                .method_10852(class_2561.method_43471("tier.quantumflux_reforged." + tier.name().toLowerCase(Locale.ROOT)))
                .method_27693(")");
    }

    public static MachineTier getTier(class_1799 stack) {
        class_2487 blockEntityTag = stack.method_7941("BlockEntityTag");
        if (blockEntityTag != null && blockEntityTag.method_10545("Tier")) {
            // byLevel clamps the stored number, so an out-of-range value still yields a tier. For
            // example, 0 gives BASIC and 9 gives CREATIVE.
            return MachineTier.byLevel(blockEntityTag.method_10550("Tier"));
        }

        return MachineTier.BASIC;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);

        if (this.tooltipLines <= 0) {
            return;
        }

        // Keys are numbered from 1 through tooltipLines inclusive. For item path p and
        // tooltipLines 2, the keys are tooltip.quantumflux_reforged.p.1 and
        // tooltip.quantumflux_reforged.p.2.
        String baseKey = "tooltip.quantumflux_reforged." + class_7923.field_41178.method_10221(this).method_12832();
        for (int i = 1; i <= this.tooltipLines; i++) {
            tooltip.add(class_2561.method_43471(baseKey + "." + i).method_27692(class_124.field_1080));
        }
    }
}
