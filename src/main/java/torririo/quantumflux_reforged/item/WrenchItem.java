package torririo.quantumflux_reforged.item;

import torririo.quantumflux_reforged.block.QuantumEntityBlock;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2680;

/**
 * The mod's wrench. A plain click reaches the block's own wrench handling through
 * {@code Block.onUse}; a sneaking click, which never reaches {@code onUse} with an item in hand,
 * picks a {@link QuantumEntityBlock} up here.
 */
public class WrenchItem extends class_1792 {

    public WrenchItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        if (player == null || !player.method_5715()) return class_1269.field_5811;
        class_1937 level = context.method_8045();
        class_2680 state = level.method_8320(context.method_8037());
        if (!(state.method_26204() instanceof QuantumEntityBlock block)) return class_1269.field_5811;
        return block.wrenchInstantBreak(level, context.method_8037(), state, player);
    }
}
