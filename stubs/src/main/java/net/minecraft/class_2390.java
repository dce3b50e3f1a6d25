// Stand-in for Minecraft's net.minecraft.particle.DustParticleEffect (intermediary class_2390).
package net.minecraft;

import org.joml.Vector3f;

/**
 * Keeps only the color; the scale is dropped, though the game's effect stores it.
 */
public class class_2390 implements class_2394 {
    private final Vector3f color;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
    }

    @Override
    public class_2396<class_2390> method_10295() { return class_2398.field_11212; }
}
