// Stand-in for Minecraft's net.minecraft.block.SlabBlock (intermediary class_2482): a plain block in the stand-in (no slab type).
package net.minecraft;

public class class_2482 extends class_2248 {
    public class_2482(class_4970.class_2251 settings) {
        super(settings);
    }
}
