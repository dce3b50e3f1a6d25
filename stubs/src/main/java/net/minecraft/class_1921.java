// Stand-in for Minecraft's net.minecraft.client.render.RenderLayer (intermediary class_1921): a named layer, nothing more.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the game's render layers, these hold no vertex format, shader or draw state, only a name
 * for toString.
 */
public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");
    private static final class_1921 LIGHTNING = new class_1921("lightning");
    private static final class_1921 LINES = new class_1921("lines");
    private static final Map<class_2960, class_1921> ENTITY_TRANSLUCENT = new HashMap<>();

    private final String name;

    protected class_1921(String name) {
        this.name = name;
    }

    /** getCutout */
    public static class_1921 method_23581() { return CUTOUT; }

    /** getTranslucent */
    public static class_1921 method_23583() { return TRANSLUCENT; }

    /** getLightning */
    public static class_1921 method_23593() { return LIGHTNING; }

    /** getLines */
    public static class_1921 method_23594() { return LINES; }

    /** getEntityTranslucent: one layer per texture. */
    public static class_1921 method_23580(class_2960 texture) {
        return ENTITY_TRANSLUCENT.computeIfAbsent(texture, t -> new class_1921("entity_translucent[" + t + "]"));
    }

    @Override
    public String toString() { return name; }
}
