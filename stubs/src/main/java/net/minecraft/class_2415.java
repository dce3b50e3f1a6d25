// Stand-in for Minecraft's net.minecraft.util.BlockMirror (intermediary class_2415).
package net.minecraft;

public enum class_2415 {
    /** LEFT_RIGHT */
    field_11300,
    /** FRONT_BACK */
    field_11301;

    /** getRotation: mirroring a facing across its own axis turns it by 180 degrees. */
    public class_2470 method_10345(class_2350 direction) {
        class_2350.class_2351 axis = direction.method_10166();
        return (this == field_11300 && axis == class_2350.class_2351.field_11051)
                || (this == field_11301 && axis == class_2350.class_2351.field_11048) ? class_2470.field_11464 : class_2470.field_11467;
    }
}
