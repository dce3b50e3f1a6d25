// Stand-in for Minecraft's net.minecraft.fluid.Fluid (intermediary class_3611).
package net.minecraft;

public abstract class class_3611 {
}
