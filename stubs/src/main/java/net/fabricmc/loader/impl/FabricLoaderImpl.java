// Stand-in for Fabric Loader's net.fabricmc.loader.impl.FabricLoaderImpl: mods and entrypoints read from each fabric.mod.json on the class path.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    /** Mods the stand-in itself provides (Minecraft, the loader and the APIs in stubs/). */
    public static final List<String> BUILTIN_MODS = List.of("java", "minecraft", "fabricloader", "fabric-api",
            "fabric", "team_reborn_energy", "jei", "trinkets", "modmenu");

    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    /**
     * Starts with BUILTIN_MODS, so these ids count as loaded whether or not any fabric.mod.json
     * names them.
     */
    private final Set<String> mods = new LinkedHashSet<>(BUILTIN_MODS);
    /** Entrypoint key -> entrypoint values ("pkg.Class" or "pkg.Class::field"), in class-path order. */
    private final Map<String, List<String>> entrypoints = new LinkedHashMap<>();
    private final Map<String, Object> instances = new HashMap<>();
    private boolean loaded;
    /**
     * Always CLIENT here, with no setter; Fabric Loader reports the side the game was launched on.
     */
    private EnvType environment = EnvType.CLIENT;
    private Path gameDir = Path.of("").toAbsolutePath();
    private Path configDir;

    private FabricLoaderImpl() {}

    /** Host hook: the working folder; the config folder defaults to its config/. */
    public void setGameDir(Path gameDir) { this.gameDir = gameDir.toAbsolutePath(); }

    /** Host hook: the config folder. */
    public void setConfigDir(Path configDir) { this.configDir = configDir.toAbsolutePath(); }

    private synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = FabricLoaderImpl.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    readModJson(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
    }

    private void readModJson(JsonObject json) {
        if (json.has("id")) mods.add(json.get("id").getAsString());
        if (json.has("provides")) json.getAsJsonArray("provides").forEach(e -> mods.add(e.getAsString()));
        if (!json.has("entrypoints")) return;
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
            List<String> values = entrypoints.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                // An object entry's adapter key is ignored; only its value is read.
                values.add(v.isJsonObject() ? v.getAsJsonObject().get("value").getAsString() : v.getAsString());
            }
        }
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        load();
        List<T> result = new ArrayList<>();
        for (String value : entrypoints.getOrDefault(key, List.of())) {
            Object instance = instances.computeIfAbsent(key + "=" + value, k -> create(value));
            result.add(type.cast(instance));
        }
        return result;
    }

    private static Object create(String value) {
        try {
            int sep = value.indexOf("::");
            Class<?> cls = Class.forName(sep < 0 ? value : value.substring(0, sep), true,
                    FabricLoaderImpl.class.getClassLoader());
            if (sep < 0) return cls.getDeclaredConstructor().newInstance();
            // Only a class or a static field is resolved; a method reference, which Fabric's
            // default adapter accepts, fails here as a missing field.
            Field field = cls.getDeclaredField(value.substring(sep + 2));
            if (!Modifier.isStatic(field.getModifiers())) throw new IllegalStateException("not static: " + value);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + value, e);
        }
    }

    @Override
    public boolean isModLoaded(String id) {
        load();
        return mods.contains(id);
    }

    @Override
    public EnvType getEnvironmentType() { return environment; }

    @Override
    public Path getConfigDir() { return configDir != null ? configDir : gameDir.resolve("config"); }
}
