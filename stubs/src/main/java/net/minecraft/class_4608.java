// Stand-in for Minecraft's net.minecraft.client.render.OverlayTexture (intermediary class_4608).
package net.minecraft;

public class class_4608 {
    /** DEFAULT_UV = packUv(0, 10) */
    public static final int field_21444 = 10 << 16;
}
