// Stand-in for Minecraft's net.minecraft.util.math.BlockPos (intermediary class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** asLong: x in the top 26 bits, z in the next 26, y in the low 12, as Minecraft packs it. */
    public long method_10063() {
        return ((long) method_10263() & ((1L << XZ_BITS) - 1)) << (XZ_BITS + Y_BITS)
                | ((long) method_10260() & ((1L << XZ_BITS) - 1)) << Y_BITS
                | ((long) method_10264() & ((1L << Y_BITS) - 1));
    }

    public static class_2338 method_10092(long packed) {
        int x = (int) (packed << 0 >> (XZ_BITS + Y_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        int z = (int) (packed << XZ_BITS >> (XZ_BITS + Y_BITS));
        return new class_2338(x, y, z);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10084() { return method_10069(0, 1, 0); }

    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }

    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    /** offset */
    public class_2338 method_10093(class_2350 direction) { return method_10079(direction, 1); }

    /** offset(direction, distance) */
    public class_2338 method_10079(class_2350 direction, int n) {
        return method_10069(direction.method_10148() * n, direction.method_10164() * n, direction.method_10165() * n);
    }

    /** toImmutable */
    public class_2338 method_10062() { return this; }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** BlockPos.Mutable */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            this(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        /** set */
        public class_2339 method_10103(int x, int y, int z) {
            method_20787(x);
            method_10099(y);
            method_20788(z);
            return this;
        }

        @Override
        public class_2338 method_10062() { return new class_2338(this); }
    }
}
