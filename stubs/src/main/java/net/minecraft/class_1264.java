// Stand-in for Minecraft's net.minecraft.util.ItemScatterer (intermediary class_1264).
package net.minecraft;

public class class_1264 {
    /** spawn: every stack of the inventory, dropped at the block. */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), inventory.method_5438(i));
        }
    }

    /** spawn: the stack as item entities of 10 to 30 items, scattered in the block at x, y, z. */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        double width = 0.25;
        double inner = 1.0 - width;
        double half = width / 2.0;
        double ex = Math.floor(x) + world.field_9229.method_43058() * inner + half;
        double ey = Math.floor(y) + world.field_9229.method_43058() * inner;
        double ez = Math.floor(z) + world.field_9229.method_43058() * inner + half;
        while (!stack.method_7960()) {
            int n = Math.min(stack.method_7947(), world.field_9229.method_43048(21) + 10);
            class_1542 item = new class_1542(world, ex, ey, ez, stack.method_46651(n));
            stack.method_7934(n);
            item.method_18800(triangular(world, 0.0), triangular(world, 0.2), triangular(world, 0.0));
            world.method_8649(item);
        }
    }

    /** nextTriangular(mode, 0.11485) */
    private static double triangular(class_1937 world, double mode) {
        return mode + 0.11485000171139836 * (world.field_9229.method_43058() - world.field_9229.method_43058());
    }
}
