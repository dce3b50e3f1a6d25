// Stand-in for Minecraft's net.minecraft.entity.ItemEntity (intermediary class_1542): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;
    private int itemAge;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super("item", world, 0.25F, 0.25F);
        method_5814(x, y, z);
        method_36456(field_5974.method_43057() * 360.0F);
        method_18800(field_5974.method_43058() * 0.2 - 0.1, 0.2, field_5974.method_43058() * 0.2 - 0.1);
        method_6979(stack);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        this(world, x, y, z, stack);
        method_18800(vx, vy, vz);
    }

    /** getStack */
    public class_1799 method_6983() { return stack; }

    /** setStack */
    public void method_6979(class_1799 stack) { this.stack = stack; }

    /** setPickupDelay */
    public void method_6982(int pickupDelay) { this.pickupDelay = pickupDelay; }

    @Override
    public class_2561 method_5477() {
        return stack.method_7960() ? super.method_5477() : class_2561.method_43470(stack.toString());
    }

    /** tick: the pickup delay runs down; an empty or 5-minute-old item goes away. */
    @Override
    public void method_5773() {
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        // No gravity, movement or merging happens, unlike Minecraft, where the item falls and
        // stacks with nearby items each tick.
        super.method_5773();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (!method_37908().field_9236 && ++itemAge >= 6000) method_31472();
    }
}
