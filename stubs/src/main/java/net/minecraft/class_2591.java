// Stand-in for Minecraft's net.minecraft.block.entity.BlockEntityType (intermediary class_2591).
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.types.Type;
import java.util.Set;

public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    /** supports */
    public boolean method_20526(class_2680 state) { return blocks.contains(state.method_26204()); }

    @Override
    public String toString() { return "BlockEntityType{" + class_7923.field_41181.method_10221(this) + "}"; }

    /** BlockEntityType.BlockEntityFactory (create = method_32258) */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T method_32258(class_2338 pos, class_2680 state);
    }

    /** BlockEntityType.Builder */
    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        /** create */
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, ImmutableSet.copyOf(blocks));
        }

        /** build: the data fixer type is unused in the stand-in. */
        public class_2591<T> method_11034(Type<?> type) { return new class_2591<>(factory, blocks); }
    }
}
