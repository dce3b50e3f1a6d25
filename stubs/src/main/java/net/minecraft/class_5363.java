// Stand-in for Minecraft's net.minecraft.world.dimension.DimensionOptions (intermediary class_5363); only its dimension keys.
package net.minecraft;

public final class class_5363 {
    /** OVERWORLD */
    public static final class_5321<class_5363> field_25412 =
            class_5321.method_29179(class_5321.method_29180(new class_2960("dimension")), new class_2960("overworld"));

    private class_5363() {}
}
