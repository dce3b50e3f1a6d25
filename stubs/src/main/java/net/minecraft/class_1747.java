// Stand-in for Minecraft's net.minecraft.item.BlockItem (intermediary class_1747).
package net.minecraft;

import javax.annotation.Nullable;

/**
 * Places its block from the block's placement state, merges a stack's BlockEntityTag on the
 * server, and uses one item unless the player is creative.
 */
public class class_1747 extends class_1792 {
    /** BLOCK_ENTITY_TAG_KEY */
    public static final String field_30849 = "BlockEntityTag";

    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        class_1792.field_8003.put(block, this);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /** place: sets the block's placement state, copies the stack's BlockEntityTag, calls onPlaced, uses up one item. */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = method_7707(context);
        if (state == null || !method_7708(context, state)) return class_1269.field_5814;
        class_2338 pos = context.method_8037();
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 placed = world.method_8320(pos);
        if (placed.method_27852(state.method_26204())) {
            method_7709(world, player, pos, stack);
            placed.method_26204().method_9567(world, pos, placed, player, stack);
        }
        if (player == null || !player.method_31549().field_7477) stack.method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }

    /** getPlacementState */
    @Nullable
    protected class_2680 method_7707(class_1750 context) {
        // No canPlace check follows: unlike Minecraft, a state the spot cannot hold or entities
        // would collide with is still placed.
        return block.method_9605(context);
    }

    /** place(context, state) */
    protected boolean method_7708(class_1750 context, class_2680 state) {
        return context.method_8045().method_8652(context.method_8037(), state, 11);
    }

    /** postPlacement */
    protected boolean method_7709(class_1937 world, @Nullable class_1657 player, class_2338 pos, class_1799 stack) {
        return method_7714(world, player, pos, stack);
    }

    /** writeNbtToBlockEntity: merges the stack's BlockEntityTag into the placed block entity (server side). */
    public static boolean method_7714(class_1937 world, @Nullable class_1657 player, class_2338 pos, class_1799 stack) {
        if (world.method_8503() == null) return false;
        class_2487 tag = stack.method_7941(field_30849);
        if (tag == null) return false;
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity == null) return false;
        class_2487 current = blockEntity.method_38244();
        class_2487 before = current.method_10707();
        current.method_10543(tag);
        if (current.equals(before)) return false;
        blockEntity.method_11014(current);
        blockEntity.method_5431();
        return true;
    }

    @Override
    public String method_7876() { return block.method_9539(); }

    /** getBlock */
    public class_2248 method_7711() { return block; }
}
