// Stand-in for Minecraft's net.minecraft.client.option.KeyBinding (intermediary class_304): a run presses and releases a binding with setPressed.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 implements Comparable<class_304> {
    /** KEYS_BY_ID: every binding made, by translation key. */
    public static final Map<String, class_304> field_1657 = new LinkedHashMap<>();

    private final String translationKey;
    private final String category;
    private class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = type.method_1447(code);
        this.category = category;
        field_1657.put(translationKey, this);
    }

    /** isPressed */
    public boolean method_1434() { return pressed; }

    /** wasPressed: takes one counted press, if any. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /**
     * setPressed: the bound key goes down or up. Going down counts one press (what the keyboard
     * handler's onKeyPressed does) and a keyboard key is then held for {@code InputUtil.isKeyPressed}.
     */
    public void method_23481(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
        if (boundKey.method_1442() == class_3675.class_307.field_1668) class_3675.setHeld(boundKey.method_1444(), pressed);
    }

    /** unpressAll: releases every binding (the keys stay held), as opening a screen does. */
    public static void method_1437() {
        for (class_304 binding : field_1657.values()) {
            binding.pressed = false;
            binding.timesPressed = 0;
        }
    }

    /** getBoundKeyTranslationKey */
    public String method_1428() { return boundKey.method_1441(); }

    @Override
    public int compareTo(class_304 other) {
        return category.equals(other.category) ? translationKey.compareTo(other.translationKey)
                : category.compareTo(other.category);
    }

    @Override
    public String toString() { return translationKey + "=" + boundKey; }
}
