// Stand-in for Minecraft's net.minecraft.world.PersistentState (intermediary class_18).
package net.minecraft;

/**
 * Unlike the game's PersistentState, this never saves itself to a file.
 */
public abstract class class_18 {
    private boolean dirty;

    /** writeNbt */
    public abstract class_2487 method_75(class_2487 nbt);

    public void method_80() { method_78(true); }

    public void method_78(boolean dirty) { this.dirty = dirty; }

    public boolean method_79() { return dirty; }
}
