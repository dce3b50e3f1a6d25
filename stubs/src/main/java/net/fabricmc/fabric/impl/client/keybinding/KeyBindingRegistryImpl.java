// Stand-in for Fabric API's net.fabricmc.fabric.impl.client.keybinding.KeyBindingRegistryImpl: the mod key bindings the host adds to the options.
package net.fabricmc.fabric.impl.client.keybinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingRegistryImpl {
    private static final List<class_304> MODDED_KEY_BINDINGS = new ArrayList<>();

    private KeyBindingRegistryImpl() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        if (MODDED_KEY_BINDINGS.contains(binding)) throw new IllegalArgumentException("key binding registered twice");
        MODDED_KEY_BINDINGS.add(binding);
        return binding;
    }

    /** The registered key bindings, in order. */
    public static List<class_304> getKeyBindings() {
        return Collections.unmodifiableList(MODDED_KEY_BINDINGS);
    }
}
