// Stand-in for Minecraft's net.minecraft.util.Language (intermediary class_2477): English, from every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2477 {
    private static class_2477 instance;

    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        for (Map.Entry<class_2960, List<JsonElement>> file : class_1863.readClassPath("assets", "lang").entrySet()) {
            if (!file.getKey().method_12832().equals("en_us")) continue;
            for (JsonElement json : file.getValue()) {
                json.getAsJsonObject().entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    /** getInstance: read on first use. */
    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    /** get: the translation of {@code key}, or the key itself. */
    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }
}
