// Stand-in for Minecraft's net.minecraft.client.util.math.MatrixStack (intermediary class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.add(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        stack.getLast().positionMatrix.translate(x, y, z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        class_4665 entry = stack.getLast();
        entry.positionMatrix.scale(x, y, z);
        if (x == y && y == z) {
            if (x > 0.0F) return;
            entry.normalMatrix.scale(-1.0F);
        }
        float ix = 1.0F / x, iy = 1.0F / y, iz = 1.0F / z;
        // The exact cube root is taken here, while Minecraft uses an approximate fast inverse cube
        // root, so the normal matrix can differ slightly.
        float k = (float) (1.0 / Math.cbrt(ix * iy * iz));
        entry.normalMatrix.scale(k * ix, k * iy, k * iz);
    }

    /** multiply */
    public void method_22907(Quaternionf quaternion) {
        class_4665 entry = stack.getLast();
        entry.positionMatrix.rotate(quaternion);
        entry.normalMatrix.rotate(quaternion);
    }

    /** push */
    public void method_22903() {
        class_4665 entry = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(entry.positionMatrix), new Matrix3f(entry.normalMatrix)));
    }

    /** pop */
    public void method_22909() {
        stack.removeLast();
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.getLast();
    }

    public static final class class_4665 {
        final Matrix4f positionMatrix;
        final Matrix3f normalMatrix;

        class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() { return positionMatrix; }

        /** getNormalMatrix */
        public Matrix3f method_23762() { return normalMatrix; }
    }
}
