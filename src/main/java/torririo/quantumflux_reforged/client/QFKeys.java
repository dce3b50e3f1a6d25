/*
 * Declares the mod's client key binding for the staff wheel, together with the translation key of
 * the controls category it is listed under.
 */
package torririo.quantumflux_reforged.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class QFKeys {
    public static final String CATEGORY = "key.categories.quantumflux_reforged";

    // Defaults to the R key.
    public static final class_304 STAFF_WHEEL = new class_304(
            "key.quantumflux_reforged.staff_wheel", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, CATEGORY);

    private QFKeys() {
    }
}
