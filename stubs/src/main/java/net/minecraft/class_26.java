// Stand-in for Minecraft's net.minecraft.world.PersistentStateManager (intermediary class_26): states kept per world, saved as NBT in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved = new HashMap<>();

    /** getOrCreate: the loaded state, else the saved one read back, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> factory, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 nbt = saved.get(id);
            state = nbt != null ? reader.apply(nbt.method_10562("data")) : factory.get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** save: writes every dirty state. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                class_2487 nbt = new class_2487();
                nbt.method_10566("data", state.method_75(new class_2487()));
                saved.put(id, nbt);
                state.method_78(false);
            }
        });
    }

    /** Forgets the loaded states, as a world that is closed and opened again does; the saved ones stay. */
    public void unload() {
        loaded.clear();
    }
}
