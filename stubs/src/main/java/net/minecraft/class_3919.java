// Stand-in for Minecraft's net.minecraft.screen.ArrayPropertyDelegate (intermediary class_3919).
package net.minecraft;

public class class_3919 implements class_3913 {
    private final int[] data;

    public class_3919(int size) { this.data = new int[size]; }

    @Override
    public int method_17390(int index) { return data[index]; }

    @Override
    public void method_17391(int index, int value) { data[index] = value; }

    @Override
    public int method_17389() { return data.length; }
}
