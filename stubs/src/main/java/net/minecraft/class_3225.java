// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayerInteractionManager (intermediary class_3225): the game mode, block breaking and the use step.
package net.minecraft;

public class class_3225 {
    /** player */
    protected final class_3222 field_14008;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** getGameMode */
    public class_1934 method_14257() { return gameMode; }

    /** changeGameMode */
    public boolean method_30118(class_1934 gameMode) {
        if (gameMode == this.gameMode) return false;
        this.gameMode = gameMode;
        return true;
    }

    /** tryBreakBlock: removes the block unless the game mode forbids breaking; outside creative, drops its loot with a copy of the main-hand stack when the player can harvest it (the block requires no tool, or that stack is suitable for it). */
    public boolean method_14266(class_2338 pos) {
        if (gameMode.method_8388()) return false;
        class_3218 world = field_14008.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        boolean removed = world.method_8650(pos, false);
        if (gameMode == class_1934.field_9220) return true;
        class_1799 tool = field_14008.method_6047();
        if (removed && (!state.method_29291() || tool.method_7909().method_7856(state))) {
            class_2248.method_9511(state, world, pos, blockEntity, field_14008, tool.method_7972());
        }
        return true;
    }

    /** interactBlock: the block's onUse (skipped when sneaking with an item in hand), then the stack's useOnBlock. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        boolean skip = player.method_5715() && (!player.method_6047().method_7960() || !player.method_6079().method_7960());
        if (!skip) {
            class_1269 result = state.method_26204().method_9534(state, world, hit.method_17777(), player, hand, hit);
            if (result.method_23665()) return result;
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7981(new class_1838(player, hand, hit));
    }

    /** interactItem: the stack's use; the hand then holds what it returned. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        if (result.method_5467() != class_1269.field_5811 || result.method_5466() != stack) {
            player.method_6122(hand, result.method_5466());
        }
        return result.method_5467();
    }
}
