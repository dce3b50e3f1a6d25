// Stand-in for Minecraft's net.minecraft.client.util.Window (intermediary class_1041): a fixed scaled size, no GLFW window.
package net.minecraft;

public final class class_1041 {
    private final long handle;
    private final int scaledWidth;
    private final int scaledHeight;

    public class_1041(long handle, int scaledWidth, int scaledHeight) {
        this.handle = handle;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    /** getHandle */
    public long method_4490() { return handle; }

    /** getScaledWidth */
    public int method_4486() { return scaledWidth; }

    /** getScaledHeight */
    public int method_4502() { return scaledHeight; }
}
