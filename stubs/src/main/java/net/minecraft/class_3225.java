// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayerInteractionManager (intermediary class_3225): the game mode and block breaking.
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

    /** changeGameMode: false when already in that mode. */
    public boolean method_30118(class_1934 gameMode) {
        if (gameMode == this.gameMode) return false;
        this.gameMode = gameMode;
        gameMode.method_8382(field_14008.method_31549());
        field_14008.method_7355();
        return true;
    }

    /** isCreative */
    public boolean method_14268() { return gameMode.method_8386(); }

    /** tryBreakBlock: removes the block unless the game mode forbids breaking (drops come from the block itself). */
    public boolean method_14266(class_2338 pos) {
        if (gameMode.method_8388()) return false;
        field_14008.method_51469().method_8650(pos, false);
        return true;
    }
}
