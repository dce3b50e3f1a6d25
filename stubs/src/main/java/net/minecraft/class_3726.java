// Stand-in for Minecraft's net.minecraft.block.ShapeContext (intermediary class_3726): what asks for a block's shape.
package net.minecraft;

public interface class_3726 {
    /** absent: no entity. */
    static class_3726 method_16194() { return EntityShapeContext.ABSENT; }

    /** of: the entity asking. */
    static class_3726 method_16195(class_1297 entity) { return new EntityShapeContext(entity); }

    /** The entity asking, or null. */
    class_1297 entity();

    /** EntityShapeContext */
    record EntityShapeContext(class_1297 entity) implements class_3726 {
        static final EntityShapeContext ABSENT = new EntityShapeContext(null);
    }
}
