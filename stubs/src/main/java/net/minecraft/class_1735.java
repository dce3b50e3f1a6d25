// Stand-in for Minecraft's net.minecraft.screen.slot.Slot (intermediary class_1735).
package net.minecraft;

public class class_1735 {
    /** index */
    private final int field_7875;
    /** inventory */
    public final class_1263 field_7871;
    /** id */
    public int field_7874;
    /** x */
    public final int field_7873;
    /** y */
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** onQuickTransfer: the base slot has no crafting callback to run. */
    public void method_7670(class_1799 newItem, class_1799 original) {
    }

    /** canInsert */
    public boolean method_7680(class_1799 stack) { return true; }

    /** getStack */
    public class_1799 method_7677() { return field_7871.method_5438(field_7875); }

    /** hasStack */
    public boolean method_7681() { return !method_7677().method_7960(); }

    /** setStackNoCallbacks */
    public void method_7673(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
        method_7668();
    }

    /** markDirty */
    public void method_7668() { field_7871.method_5431(); }

    /** getMaxItemCount */
    public int method_7675() { return field_7871.method_5444(); }

    /** takeStack */
    public class_1799 method_7671(int amount) { return field_7871.method_5434(field_7875, amount); }

    /** canTakeItems */
    public boolean method_7674(class_1657 player) { return true; }

    /** isEnabled */
    public boolean method_7682() { return true; }
}
