package torririo.quantumflux_reforged.energy.flux;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** An item registered once for the tests that save stacks. */
public final class TestItems {
    public static final class_1792 GEM = class_2378.method_10230(class_7923.field_41178,
            new class_2960("quantumflux_test", "gem"), new class_1792(new class_1792.class_1793()));

    private TestItems() {}
}
