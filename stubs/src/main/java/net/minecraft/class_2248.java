// Stand-in for Minecraft's net.minecraft.block.Block (intermediary class_2248).
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Simplified block: raw state ids, loot drops and dropped items behave differently from the game's
 * in the ways noted below.
 */
public class class_2248 extends class_4970 implements class_1935 {
    private static final Map<class_2680, Integer> STATE_IDS = new IdentityHashMap<>();

    /** stateManager */
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    private String translationKey;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2248::method_9564, class_2680::new);
        method_9590(field_10647.method_11664());
        synchronized (STATE_IDS) {
            for (class_2680 state : field_10647.method_11662()) {
                STATE_IDS.put(state, STATE_IDS.size());
            }
        }
    }

    /** getRawIdFromState */
    public static int method_9507(class_2680 state) {
        if (state == null) return 0;
        Integer id = STATE_IDS.get(state);
        // An unregistered state gives -1 here, where the game gives 0.
        return id == null ? -1 : id;
    }

    /** getBlockFromItem */
    public static class_2248 method_9503(class_1792 item) {
        return item instanceof class_1747 blockItem ? blockItem.method_7711() : class_2246.field_10124;
    }

    /** createCuboidShape: a box given in sixteenths of a block. */
    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    /** getDroppedStacks: what the block's loot table, data/<namespace>/loot_tables/blocks/<path>.json, gives; nothing without one. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // The world, position, block entity, entity and tool are ignored here, while the game
        // passes them to the loot table as context.
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return class_52.drops(new class_2960(id.method_12836(), "blocks/" + id.method_12832()), state);
    }

    /** dropStacks */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 serverWorld) {
            for (class_1799 stack : method_9609(state, serverWorld, pos, blockEntity, entity, tool)) method_9577(world, pos, stack);
        }
    }

    /** dropStack: an item entity near the middle of the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Unlike the game, this neither checks the doTileDrops game rule nor sets the item's
        // default pickup delay.
        if (world.field_9236 || stack.method_7960()) return;
        double half = 0.125;
        double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() * 0.5 - 0.25);
        double y = pos.method_10264() + 0.5 + (world.field_9229.method_43058() * 0.5 - 0.25) - half;
        double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() * 0.5 - 0.25);
        world.method_8649(new class_1542(world, x, y, z, stack));
    }

    /** appendProperties */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    /** getDefaultState */
    public final class_2680 method_9564() { return defaultState; }

    /** setDefaultState */
    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    /** getPlacementState */
    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    /** onPlaced */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

    /** randomDisplayTick */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {}

    /** getPickStack */
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) { return new class_1799(this); }

    /** asItem */
    @Override
    public class_1792 method_8389() { return class_1792.method_7867(this); }

    /** getTranslationKey: block.namespace.path */
    public String method_9539() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41175.method_10221(this);
            translationKey = "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    /** getName */
    public class_5250 method_9518() { return class_2561.method_43471(method_9539()); }

    @Override
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
