/*
 * Each operation except method_7670 computes its index at call time and checks it against
 * itemHandler's size before touching the handler. A slot past the handler's end reads empty,
 * accepts nothing and cannot be taken from.
 */
package torririo.quantumflux_reforged.machine.storehouse;

import java.util.function.IntSupplier;

import javax.annotation.Nonnull;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * A view slot over a scrollable window of a larger container. The slot shows the container index given by
 * the supplied base index plus this slot's offset, so scrolling just shifts the base index.
 */
public class ScrollingStorehouseSlot extends class_1735 {

    private static final class_1277 EMPTY = new class_1277(0);

    private final class_1263 itemHandler;
    private final int viewportOffset;
    private final IntSupplier baseIndexSupplier;

    public ScrollingStorehouseSlot(class_1263 itemHandler, int viewportOffset, int x, int y,
                                   IntSupplier baseIndexSupplier) {
        // The superclass gets a zero-size container with viewportOffset as its index; the stacks
        // themselves always come from itemHandler.
        super(EMPTY, viewportOffset, x, y);
        this.itemHandler = itemHandler;
        this.viewportOffset = viewportOffset;
        this.baseIndexSupplier = baseIndexSupplier;
    }

    private int currentIndex() {
        // The sum is recomputed on every call, so a new base takes effect at once. Base 45 with
        // offset 3 gives index 48.
        return baseIndexSupplier.getAsInt() + viewportOffset;
    }

    private boolean inRange() {
        // With 54 slots in itemHandler, base 45 and offset 9 give 54, which fails this check, so
        // the slot reads empty.
        return currentIndex() < itemHandler.method_5439();
    }

    @Override
    public boolean method_7680(@Nonnull class_1799 stack) {
        return inRange() && itemHandler.method_5437(currentIndex(), stack);
    }

    @Override
    @Nonnull
    public class_1799 method_7677() {
        return inRange() ? itemHandler.method_5438(currentIndex()) : class_1799.field_8037;
    }

    @Override
    public void method_7673(@Nonnull class_1799 stack) {
        if (inRange()) {
            itemHandler.method_5447(currentIndex(), stack);
            // method_7668 runs only after the handler was actually written.
            this.method_7668();
        }
    }

    @Override
    public void method_7670(@Nonnull class_1799 oldStack, @Nonnull class_1799 newStack) {
    }

    @Override
    public int method_7675() {
        // Outside the range the slot reports 64 instead of the handler's limit.
        return inRange() ? itemHandler.method_5444() : 64;
    }

    @Override
    @Nonnull
    public class_1799 method_7671(int amount) {
        // Outside the range nothing is removed and the handler is not called.
        return inRange() ? itemHandler.method_5434(currentIndex(), amount) : class_1799.field_8037;
    }

    @Override
    public boolean method_7674(@Nonnull class_1657 player) {
        // An index in range but holding a stack for which method_7960 is true also refuses.
        return inRange() && !itemHandler.method_5438(currentIndex()).method_7960();
    }
}
