// Stand-in for Minecraft's net.minecraft.sound.BlockSoundGroup (intermediary class_2498).
package net.minecraft;

/**
 * Keeps only volume, pitch and hit sound; the constructor drops the other four sounds, which the
 * game's group keeps.
 */
public class class_2498 {
    /** STONE */
    public static final class_2498 field_11544 = of(1.0F, 1.0F, "stone");
    /** METAL */
    public static final class_2498 field_11533 = of(1.0F, 1.5F, "metal");

    private final float volume;
    private final float pitch;
    private final class_3414 hitSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.hitSound = hitSound;
    }

    private static class_2498 of(float volume, float pitch, String material) {
        return new class_2498(volume, pitch, sound(material, "break"), sound(material, "step"), sound(material, "place"), sound(material, "hit"), sound(material, "fall"));
    }

    private static class_3414 sound(String material, String action) {
        return class_3414.method_47908(new class_2960("minecraft", "block." + material + "." + action));
    }

    /** getVolume */
    public float method_10597() { return volume; }

    /** getPitch */
    public float method_10599() { return pitch; }

    /** getHitSound */
    public class_3414 method_10596() { return hitSound; }
}
