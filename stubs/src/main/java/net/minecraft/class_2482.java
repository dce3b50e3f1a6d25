// Stand-in for Minecraft's net.minecraft.block.SlabBlock (intermediary class_2482): a block with the game's slab type (bottom by default); no slab shapes or placement.
package net.minecraft;

public class class_2482 extends class_2248 {
    /** TYPE */
    public static final class_2754<class_2771> field_11501 = class_2754.method_11850("type", class_2771.class);

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11501, class_2771.field_12681));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11501);
    }
}
