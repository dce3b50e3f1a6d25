// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffectInstance (intermediary class_1293).
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = visible;
    }

    public class_1293(class_1293 instance) {
        this(instance.type, instance.duration, instance.amplifier, instance.ambient, instance.showParticles);
    }

    /** getEffectType */
    public class_1291 method_5579() { return type; }

    /** isInfinite */
    public boolean method_48559() { return duration == -1; }

    /** upgrade: a stronger or longer instance of the same effect replaces this one's values. */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > amplifier) {
            // The weaker, longer instance is overwritten, not kept as a hidden effect as Minecraft
            // does.
            amplifier = that.amplifier;
            duration = that.duration;
            changed = true;
        } else if (that.amplifier == amplifier && lastsShorterThan(that)) {
            duration = that.duration;
            changed = true;
        }
        if (that.ambient != ambient || that.showParticles != showParticles) {
            ambient = that.ambient;
            showParticles = that.showParticles;
            changed = true;
        }
        return changed;
    }

    private boolean lastsShorterThan(class_1293 that) {
        return !method_48559() && (that.method_48559() || duration < that.duration);
    }

    /** One tick of the effect: false once it has run out. */
    boolean tick() {
        if (method_48559()) return true;
        // Only counts down; the effect's per-tick action never runs, unlike Minecraft, where
        // ticking applies it.
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() { return type + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
