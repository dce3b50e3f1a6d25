// Stand-in for Minecraft's net.minecraft.client.option.GameOptions (intermediary class_315): the options and key bindings the mod reads.
package net.minecraft;

public class class_315 {
    /** forwardKey */
    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, "key.categories.movement");
    /** sneakKey (left shift, so holding it makes Screen.hasShiftDown true) */
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, "key.categories.movement");
    /** sprintKey */
    public final class_304 field_1867 = new class_304("key.sprint", class_3675.class_307.field_1668, 341, "key.categories.movement");
    /** advancedItemTooltips */
    public boolean field_1827;
    /** hudHidden */
    public boolean field_1842;
    /** debugEnabled */
    public boolean field_1866;
    private class_5498 perspective = class_5498.field_26664;

    /** getPerspective */
    public class_5498 method_31044() { return perspective; }
}
