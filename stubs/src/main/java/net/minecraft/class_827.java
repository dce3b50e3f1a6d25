// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRenderer (intermediary class_827).
package net.minecraft;

public interface class_827<T extends class_2586> {
    /** render */
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);

    /** rendersOutsideBoundingBox */
    default boolean method_3563(T blockEntity) { return false; }
}
