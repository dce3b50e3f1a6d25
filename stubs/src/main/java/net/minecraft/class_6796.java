// Stand-in for Minecraft's net.minecraft.world.gen.feature.PlacedFeature (intermediary class_6796): only named by registry keys; world generation is not rebuilt.
package net.minecraft;

public final class class_6796 {
}
