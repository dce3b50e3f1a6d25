// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttribute (intermediary class_1320), with ClampedEntityAttribute's bounds.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double min;
    private final double max;

    protected class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue */
    public double method_6188() { return fallback; }

    /** clamp */
    public double method_6165(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }

    @Override
    public String toString() { return translationKey; }
}
