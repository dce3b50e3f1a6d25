// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumerProvider (intermediary class_4597).
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate: hands out consumers that draw nothing; draw calls have nothing to flush. */
    class class_4598 implements class_4597 {
        private final class_4588 consumer = new class_4588() {};

        @Override
        public class_4588 getBuffer(class_1921 layer) { return consumer; }

        /** draw */
        public void method_22993() {}

        /** draw */
        public void method_22994(class_1921 layer) {}
    }
}
