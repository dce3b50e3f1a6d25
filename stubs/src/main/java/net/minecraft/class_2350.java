// Stand-in for Minecraft's net.minecraft.util.math.Direction (intermediary class_2350).
package net.minecraft;

import java.util.function.Predicate;

public enum class_2350 implements class_3542 {
    /** DOWN */
    field_11033(0, 1, -1, "down", class_2351.field_11052, 0, -1, 0),
    /** UP */
    field_11036(1, 0, -1, "up", class_2351.field_11052, 0, 1, 0),
    /** NORTH */
    field_11043(2, 3, 2, "north", class_2351.field_11051, 0, 0, -1),
    /** SOUTH */
    field_11035(3, 2, 0, "south", class_2351.field_11051, 0, 0, 1),
    /** WEST */
    field_11039(4, 5, 1, "west", class_2351.field_11048, -1, 0, 0),
    /** EAST */
    field_11034(5, 4, 3, "east", class_2351.field_11048, 1, 0, 0);

    private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};

    private final int id;
    private final int idOpposite;
    private final String name;
    private final class_2351 axis;
    private final class_2382 vector;

    /**
     * The idHorizontal argument is taken but not stored, unlike Minecraft's Direction, which keeps
     * it as the horizontal index; fromHorizontal relies on the fixed order of HORIZONTAL instead.
     */
    class_2350(int id, int idOpposite, int idHorizontal, String name, class_2351 axis, int x, int y, int z) {
        this.id = id;
        this.idOpposite = idOpposite;
        this.name = name;
        this.axis = axis;
        this.vector = new class_2382(x, y, z);
    }

    /** getOpposite */
    public class_2350 method_10153() { return values()[idOpposite]; }

    /** getAxis */
    public class_2351 method_10166() { return axis; }

    /** getOffsetX */
    public int method_10148() { return vector.method_10263(); }

    /** getOffsetY */
    public int method_10164() { return vector.method_10264(); }

    /** getOffsetZ */
    public int method_10165() { return vector.method_10260(); }

    @Override
    public String method_15434() { return name; }

    @Override
    public String toString() { return name; }

    /** rotateYClockwise */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** rotateYCounterclockwise */
    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    /** fromHorizontal */
    public static class_2350 method_10139(int index) { return HORIZONTAL[Math.abs(index % 4)]; }

    /** fromRotation: the horizontal direction a yaw (degrees) faces. */
    public static class_2350 method_10150(double rotation) {
        return method_10139((int) Math.floor(rotation / 90.0 + 0.5) & 3);
    }

    /** getFacing: the direction closest to the vector. */
    public static class_2350 method_10147(float x, float y, float z) {
        class_2350 best = field_11043;
        float max = Float.MIN_VALUE;
        for (class_2350 d : values()) {
            float dot = x * d.method_10148() + y * d.method_10164() + z * d.method_10165();
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }

    /** Direction.Axis */
    public enum class_2351 implements class_3542, Predicate<class_2350> {
        /** X */
        field_11048("x"),
        /** Y */
        field_11052("y"),
        /** Z */
        field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        @Override
        public boolean test(class_2350 direction) { return direction != null && direction.method_10166() == this; }

        @Override
        public String method_15434() { return name; }

        @Override
        public String toString() { return name; }
    }
}
