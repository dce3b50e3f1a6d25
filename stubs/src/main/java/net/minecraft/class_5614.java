// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactory (intermediary class_5614).
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    /** create */
    class_827<T> method_32144(class_5615 ctx);

    /** Context: what a renderer is built from. */
    class class_5615 {
        private final class_918 itemRenderer;
        private final class_327 textRenderer;

        public class_5615(class_824 renderDispatcher, class_776 renderManager, class_918 itemRenderer,
                class_5599 layerRenderDispatcher, class_327 textRenderer) {
            this.itemRenderer = itemRenderer;
            this.textRenderer = textRenderer;
        }
    }
}
