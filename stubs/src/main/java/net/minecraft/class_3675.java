// Stand-in for Minecraft's net.minecraft.client.util.InputUtil (intermediary class_3675): the keyboard is a set of held key codes instead of GLFW.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_3675 {
    /** The keyboard keys held down now (what GLFW would report). */
    private static final Set<Integer> HELD = new HashSet<>();

    /** isKeyPressed */
    public static boolean method_15987(long handle, int code) {
        return HELD.contains(code);
    }

    /** Records a keyboard key going down or up. */
    static void setHeld(int code, boolean held) {
        if (held) HELD.add(code); else HELD.remove(code);
    }

    /** fromTranslationKey */
    public static class_306 method_15981(String translationKey) {
        class_307[] types = class_307.values();
        class_306 known = class_306.KEYS.get(translationKey);
        if (known != null) return known;
        for (class_307 type : types) {
            if (translationKey.startsWith(type.name)) {
                int code = Integer.parseInt(translationKey.substring(type.name.length() + 1));
                return type.method_1447(type == class_307.field_1672 ? code - 1 : code);
            }
        }
        throw new IllegalArgumentException("Unknown key name: " + translationKey);
    }

    /** Key: a key or mouse button of one input type. */
    public static final class class_306 {
        static final Map<String, class_306> KEYS = new HashMap<>();

        private final String translationKey;
        private final class_307 type;
        private final int code;

        class_306(String translationKey, class_307 type, int code) {
            this.translationKey = translationKey;
            this.type = type;
            this.code = code;
            KEYS.put(translationKey, this);
        }

        /** getCategory */
        public class_307 method_1442() { return type; }

        /** getCode */
        public int method_1444() { return code; }

        /** getTranslationKey */
        public String method_1441() { return translationKey; }

        @Override
        public String toString() { return translationKey; }
    }

    /** Type */
    public enum class_307 {
        /** KEYSYM */ field_1668("key.keyboard"),
        /** SCANCODE */ field_1671("scancode"),
        /** MOUSE */ field_1672("key.mouse");

        static {
            // Only letters, digits, space, both shifts, left control and three mouse buttons get
            // names here; other codes get a name built from the number by method_1447, while
            // Minecraft names every GLFW key.
            for (char c = 'a'; c <= 'z'; c++) field_1668.mapKey("key.keyboard." + c, Character.toUpperCase(c));
            for (char c = '0'; c <= '9'; c++) field_1668.mapKey("key.keyboard." + c, c);
            field_1668.mapKey("key.keyboard.space", 32);
            field_1668.mapKey("key.keyboard.left.shift", 340);
            field_1668.mapKey("key.keyboard.left.control", 341);
            field_1668.mapKey("key.keyboard.right.shift", 344);
            field_1672.mapKey("key.mouse.left", 0);
            field_1672.mapKey("key.mouse.right", 1);
            field_1672.mapKey("key.mouse.middle", 2);
        }

        private final String name;
        private final Map<Integer, class_306> map = new HashMap<>();

        class_307(String name) {
            this.name = name;
        }

        private void mapKey(String translationKey, int code) {
            map.put(code, new class_306(translationKey, this, code));
        }

        /** createFromCode */
        public class_306 method_1447(int code) {
            return map.computeIfAbsent(code, c -> new class_306(name + "." + (this == field_1672 ? c + 1 : c), this, c));
        }
    }
}
