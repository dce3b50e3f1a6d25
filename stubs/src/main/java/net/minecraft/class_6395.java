// Stand-in for Minecraft's net.minecraft.client.item.ClampedModelPredicateProvider (intermediary class_6395): an item model property.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    /** unclampedCall (no intermediary name is recorded for it) */
    float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);

    /** call: the value clamped to 0..1. */
    default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        return Math.max(0.0F, Math.min(1.0F, unclampedCall(stack, world, entity, seed)));
    }
}
