// Stand-in for Minecraft's net.minecraft.world.RaycastContext (intermediary class_3959).
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;
    private final class_242 fluid;
    private final class_3726 shapeContext;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluid = fluidHandling;
        this.shapeContext = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
    }

    /** getStart */
    public class_243 method_17750() { return start; }

    /** getEnd */
    public class_243 method_17747() { return end; }

    /** getBlockShape */
    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        // Only COLLIDER and OUTLINE exist here; Minecraft also has VISUAL and FALLDAMAGE_RESETTING
        // shape types.
        return shapeType == class_3960.field_17559 ? state.method_26172(world, pos, shapeContext) : state.method_26194(world, pos, shapeContext);
    }

    /** getFluidShape: a fluid counts when the handling takes it (a full block in the stand-in). */
    public class_265 method_17749(class_3610 state, class_1922 world, class_2338 pos) {
        // Only NONE and ANY exist here; Minecraft also has SOURCE_ONLY and WATER and asks the
        // handling whether it takes each fluid.
        return fluid == class_242.field_1347 && !state.method_15769() ? class_259.method_1081(0, 0, 0, 1, state.method_15763(world, pos), 1) : class_259.method_1073();
    }

    /** RaycastContext.ShapeType */
    public enum class_3960 {
        /** COLLIDER */
        field_17558,
        /** OUTLINE */
        field_17559
    }

    /** RaycastContext.FluidHandling */
    public enum class_242 {
        /** NONE */
        field_1348,
        /** ANY */
        field_1347
    }
}
