// Stand-in for Minecraft's net.minecraft.block.HorizontalFacingBlock (intermediary class_2383).
package net.minecraft;

public abstract class class_2383 extends class_2248 {
    /** FACING: north, south, west or east (Properties.HORIZONTAL_FACING). */
    public static final class_2753 field_11177 = class_2753.method_11844("facing", d -> d.method_10166() != class_2350.class_2351.field_11052);

    protected class_2383(class_4970.class_2251 settings) {
        super(settings);
    }
}
