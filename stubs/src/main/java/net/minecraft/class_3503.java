// Stand-in for Minecraft's net.minecraft.registry.tag.TagGroupLoader (intermediary class_3503): item tags from data/<namespace>/tags/items/*.json on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_3503 {
    private static Map<class_2960, List<JsonElement>> itemTagFiles;
    private static final Map<class_2960, Set<class_2960>> RESOLVED = new HashMap<>();

    private class_3503() {}

    /** The ids of the items in an item tag: its files merged in class path order ("replace" drops the earlier ones), "#tag" entries expanded. */
    public static synchronized Set<class_2960> itemIds(class_2960 tag) {
        if (itemTagFiles == null) itemTagFiles = class_1863.readClassPath("tags/items");
        return resolve(tag, new HashSet<>());
    }

    private static Set<class_2960> resolve(class_2960 tag, Set<class_2960> visiting) {
        Set<class_2960> done = RESOLVED.get(tag);
        if (done != null) return done;
        Set<class_2960> ids = new LinkedHashSet<>();
        if (!visiting.add(tag)) return ids;
        for (JsonElement file : itemTagFiles.getOrDefault(tag, List.of())) {
            JsonObject json = file.getAsJsonObject();
            if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
            if (!json.has("values")) continue;
            for (JsonElement value : json.getAsJsonArray("values")) {
                String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                if (id.startsWith("#")) ids.addAll(resolve(new class_2960(id.substring(1)), visiting));
                else ids.add(new class_2960(id));
            }
        }
        visiting.remove(tag);
        RESOLVED.put(tag, ids);
        return ids;
    }
}
