// Stand-in for Minecraft's net.minecraft.util.math.MathHelper (intermediary class_3532).
package net.minecraft;

/**
 * Sine and cosine are exact here, but MathHelper reads them from a lookup table, so results can
 * differ slightly.
 */
public final class class_3532 {
    private class_3532() {}

    /** sin */
    public static float method_15374(float value) { return (float) Math.sin(value); }

    /** cos */
    public static float method_15362(float value) { return (float) Math.cos(value); }

    /** wrapDegrees: into [-180, 180). */
    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** lerp */
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }

    /** lerpAngleDegrees */
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}
