// Stand-in for Minecraft's net.minecraft.block.WallBlock (intermediary class_2544): a plain block in the stand-in (no wall shapes).
package net.minecraft;

public class class_2544 extends class_2248 {
    public class_2544(class_4970.class_2251 settings) {
        super(settings);
    }
}
