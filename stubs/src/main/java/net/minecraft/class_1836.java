// Stand-in for Minecraft's net.minecraft.client.item.TooltipContext (intermediary class_1836).
package net.minecraft;

public interface class_1836 {
    /** BASIC */
    class_1836.class_1837 field_41070 = new class_1837(false, false);
    /** ADVANCED */
    class_1836.class_1837 field_41071 = new class_1837(true, false);

    /** isAdvanced */
    boolean method_8035();

    /** TooltipContext.Default */
    record class_1837(boolean advanced, boolean creative) implements class_1836 {
        @Override
        public boolean method_8035() { return advanced; }
    }
}
