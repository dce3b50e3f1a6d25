// Stand-in for Minecraft's net.minecraft.recipe.RecipeManager (intermediary class_1863): reads data/<namespace>/recipes/*.json from the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1863 {
    private static final Logger LOGGER = LoggerFactory.getLogger("RecipeManager");

    private Map<class_3956<?>, Map<class_2960, class_1860<?>>> recipes = Map.of();
    private boolean loaded;

    /** Loads the recipes on first use, once the mods have registered their serializers. */
    private void ensureLoaded() {
        // Loads lazily on the first lookup, whereas Minecraft's manager stays empty until a data
        // pack reload fills it.
        if (!loaded) reload();
    }

    /** Reads every data/<namespace>/recipes/**.json on the class path again (a data-pack reload). */
    public void reload() {
        Map<class_2960, JsonElement> jsons = new LinkedHashMap<>();
        // Keeps the first copy of an id in class path order, whereas in Minecraft a higher data
        // pack overrides the same id from lower ones.
        readClassPath("recipes").forEach((id, found) -> jsons.put(id, found.get(0)));
        apply(jsons);
    }

    /** apply: builds each recipe through the serializer its "type" names; broken ones are logged and skipped. */
    public void apply(Map<class_2960, JsonElement> jsons) {
        Map<class_3956<?>, Map<class_2960, class_1860<?>>> byType = new HashMap<>();
        Map<class_2960, class_1860<?>> byId = new LinkedHashMap<>();
        for (Map.Entry<class_2960, JsonElement> entry : jsons.entrySet()) {
            class_2960 id = entry.getKey();
            try {
                if (!entry.getValue().isJsonObject()) throw new JsonSyntaxException("Expected top element to be a JsonObject");
                class_1860<?> recipe = method_17720(id, entry.getValue().getAsJsonObject());
                byType.computeIfAbsent(recipe.method_17716(), t -> new LinkedHashMap<>()).put(id, recipe);
                byId.put(id, recipe);
            } catch (IllegalArgumentException | JsonParseException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        }
        this.recipes = byType;
        this.loaded = true;
        LOGGER.info("Loaded {} recipes", byId.size());
    }

    /** deserialize */
    public static class_1860<?> method_17720(class_2960 id, JsonObject json) {
        String type = class_3518.method_15265(json, "type");
        class_1865<?> serializer = class_7923.field_41189.method_17966(new class_2960(type))
                .orElseThrow(() -> new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'"));
        return serializer.method_8121(id, json);
    }

    @SuppressWarnings("unchecked")
    private <C extends class_1263, T extends class_1860<C>> Map<class_2960, T> getAllOfType(class_3956<T> type) {
        ensureLoaded();
        return (Map<class_2960, T>) (Map<class_2960, ?>) recipes.getOrDefault(type, Map.of());
    }

    /** getFirstMatch */
    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        return this.<C, T>getAllOfType(type).values().stream().filter(recipe -> recipe.method_8115(inventory, world)).findFirst();
    }

    /** listAllOfType */
    public <C extends class_1263, T extends class_1860<C>> List<T> method_30027(class_3956<T> type) {
        return List.copyOf(this.<C, T>getAllOfType(type).values());
    }

    // --- class path scan -------------------------------------------------------------------

    /** Every data/<namespace>/<folder>/**.json on the class path (directories and jars), by id, in class path order. */
    static Map<class_2960, List<JsonElement>> readClassPath(String folder) {
        return readClassPath("data", folder);
    }

    /** The same below {@code root} ("data" or "assets"). */
    static Map<class_2960, List<JsonElement>> readClassPath(String root, String folder) {
        Map<class_2960, List<JsonElement>> jsons = new LinkedHashMap<>();
        Set<Path> seen = new HashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) scan(Path.of(entry), root, folder, jsons, seen);
        }
        return jsons;
    }

    private static void scan(Path entry, String root, String folder, Map<class_2960, List<JsonElement>> jsons, Set<Path> seen) {
        Path path = entry.toAbsolutePath().normalize();
        if (!Files.exists(path) || !seen.add(path)) return;
        try {
            if (Files.isDirectory(path)) {
                Path data = path.resolve(root);
                if (!Files.isDirectory(data)) return;
                List<Path> files;
                try (Stream<Path> walk = Files.walk(data)) {
                    files = walk.filter(Files::isRegularFile).sorted().toList();
                }
                for (Path file : files) {
                    class_2960 id = dataId(data.relativize(file).toString().replace(File.separatorChar, '/'), folder);
                    if (id != null) {
                        try (InputStream in = Files.newInputStream(file)) {
                            read(id, in, jsons);
                        }
                    }
                }
            } else {
                try (JarFile jar = new JarFile(path.toFile())) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry jarEntry = entries.nextElement();
                        if (jarEntry.isDirectory() || !jarEntry.getName().startsWith(root + "/")) continue;
                        class_2960 id = dataId(jarEntry.getName().substring(root.length() + 1), folder);
                        if (id != null) {
                            try (InputStream in = jar.getInputStream(jarEntry)) {
                                read(id, in, jsons);
                            }
                        }
                    }
                    // a manifest-only jar (as test runners use) lists the real class path
                    Manifest manifest = jar.getManifest();
                    String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                    if (classPath != null) {
                        for (String ref : classPath.trim().split("\\s+")) {
                            if (ref.isEmpty()) continue;
                            try {
                                java.net.URI uri = path.getParent().toUri().resolve(ref);
                                scan("file".equals(uri.getScheme()) ? Path.of(uri) : Path.of(ref), root, folder, jsons, seen);
                            } catch (IllegalArgumentException e) {
                                LOGGER.warn("Skipping class path entry {} of {}", ref, path);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.warn("Could not scan {} for {}", path, folder, e);
        }
    }

    /** The id of a path below the root ("ns/<folder>/a/b.json" -> ns:a/b), or null for files outside the folder. */
    private static class_2960 dataId(String relative, String folder) {
        int slash = relative.indexOf('/');
        if (slash < 0 || !relative.startsWith(folder + "/", slash + 1) || !relative.endsWith(".json")) return null;
        String path = relative.substring(slash + folder.length() + 2, relative.length() - ".json".length());
        return path.isEmpty() ? null : new class_2960(relative.substring(0, slash), path);
    }

    private static void read(class_2960 id, InputStream in, Map<class_2960, List<JsonElement>> jsons) {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            jsons.computeIfAbsent(id, k -> new ArrayList<>()).add(JsonParser.parseReader(reader));
        } catch (IOException | JsonParseException e) {
            LOGGER.error("Couldn't parse data file {}", id, e);
        }
    }
}
