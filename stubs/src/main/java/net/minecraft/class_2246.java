// Stand-in for Minecraft's net.minecraft.block.Blocks (intermediary class_2246): the few vanilla blocks the mod names, as plain blocks.
package net.minecraft;

import java.util.Set;

public class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371().method_26250()) {
        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
    });
    /** WATER: a still water source. */
    public static final class_2248 field_10382 = register("water", new class_2248(class_4970.class_2251.method_9637().method_9634().method_51371().method_9632(100.0F)) {
        // Every state gives this one fluid state, unlike Minecraft's water block, whose fluid
        // state follows the block's level property.
        private final class_3610 water = new class_3610("minecraft:water", Set.of(class_3486.field_15517), 8);

        @Override
        public class_3610 method_9545(class_2680 state) { return water; }

        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
    });
    /** POWDER_SNOW: entities sink through it. */
    public static final class_2248 field_27879 = register("powder_snow", new class_2248(class_4970.class_2251.method_9637().method_9632(0.25F).method_9634()));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
