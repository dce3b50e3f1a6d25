// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumer (intermediary class_4588): nothing is drawn, every call returns this.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface class_4588 {
    /** vertex */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { return this; }

    /** color */
    default class_4588 method_22915(float red, float green, float blue, float alpha) { return this; }

    /** texture */
    default class_4588 method_22913(float u, float v) { return this; }

    /** overlay */
    default class_4588 method_22922(int uv) { return this; }

    /** light */
    default class_4588 method_22916(int uv) { return this; }

    /** normal */
    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) { return this; }

    /** next */
    default void method_1344() {}
}
