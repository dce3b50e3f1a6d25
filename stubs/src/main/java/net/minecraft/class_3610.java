// Stand-in for Minecraft's net.minecraft.fluid.FluidState (intermediary class_3610): a fluid's name, its tags and level (1..8, 0 when empty).
package net.minecraft;

import java.util.Objects;
import java.util.Set;

public final class class_3610 {
    /** Fluids.EMPTY's state. */
    public static final class_3610 EMPTY = new class_3610(null, Set.of(), 0);

    private final String fluid;
    private final Set<class_6862<class_3611>> tags;
    private final int level;

    public class_3610(String fluid, Set<class_6862<class_3611>> tags, int level) {
        this.fluid = fluid;
        this.tags = tags;
        this.level = level;
    }

    /** isEmpty */
    public boolean method_15769() { return fluid == null; }

    /** isIn */
    public boolean method_15767(class_6862<class_3611> tag) { return tags.contains(tag); }

    /** getHeight: full when the same fluid lies above, else level / 9. */
    public float method_15763(class_1922 world, class_2338 pos) {
        if (fluid == null) return 0.0F;
        return Objects.equals(world.method_8316(pos.method_10084()).fluid, fluid) ? 1.0F : level / 9.0F;
    }

    @Override
    public String toString() { return fluid == null ? "empty" : fluid + "[level=" + level + "]"; }
}
