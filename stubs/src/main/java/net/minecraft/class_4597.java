// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumerProvider (intermediary class_4597).
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate: hands out consumers that draw nothing but count the vertices ended per layer, so a run can read what a frame drew. */
    class class_4598 implements class_4597 {
        public final java.util.Map<class_1921, Integer> vertices = new java.util.LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return new class_4588() {
                @Override public void method_1344() { vertices.merge(layer, 1, Integer::sum); }
            };
        }

        /** draw */
        public void method_22993() {}

        /** draw */
        public void method_22994(class_1921 layer) {}
    }
}
