// Stand-in for Minecraft's net.minecraft.client.render.Camera (intermediary class_4184).
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.field_1353;

    /** getPos */
    public class_243 method_19326() { return pos; }

    /** setPos (protected in Minecraft; public so the host can place the camera) */
    public void method_19322(class_243 pos) { this.pos = pos; }
}
