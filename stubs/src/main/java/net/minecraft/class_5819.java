// Stand-in for Minecraft's net.minecraft.util.math.random.Random (intermediary class_5819), backed by java.util.Random.
package net.minecraft;

/**
 * Values come from java.util.Random, not Minecraft's own generator, so sequences differ.
 */
public interface class_5819 {
    /** nextInt(bound) */
    int method_43048(int bound);

    /** nextFloat */
    float method_43057();

    /** nextDouble */
    double method_43058();

    /** create */
    static class_5819 method_43047() { return wrap(new java.util.Random()); }

    private static class_5819 wrap(java.util.Random random) {
        return new class_5819() {
            @Override public int method_43048(int bound) { return random.nextInt(bound); }
            @Override public float method_43057() { return random.nextFloat(); }
            @Override public double method_43058() { return random.nextDouble(); }
        };
    }
}
