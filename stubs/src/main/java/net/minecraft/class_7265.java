// Stand-in for Minecraft's entity-like view (intermediary class_7265): position, world and removal.
package net.minecraft;

public interface class_7265 {
    /** getPos */
    class_243 method_19538();

    /** isRemoved */
    boolean method_31481();

    /** getWorld */
    class_1937 method_37908();
}
