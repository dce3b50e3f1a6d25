// Stand-in for Minecraft's net.minecraft.loot.LootTable (intermediary class_52): the tables of data/<namespace>/loot_tables/**.json on the class path, as far as a block table of single-item pools goes.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class class_52 {
    private static Map<class_2960, List<JsonElement>> tables;

    private class_52() {}

    /** What the table {@code id} gives: each pool's one minecraft:item entry, once per roll; nothing without a table. Conditions, functions and other entries are not run here, so a table with them fails. */
    public static synchronized List<class_1799> drops(class_2960 id) {
        if (tables == null) tables = class_1863.readClassPath("loot_tables");
        List<JsonElement> found = tables.get(id);
        if (found == null) return List.of();
        JsonObject table = found.get(0).getAsJsonObject();
        plain(id, table, "minecraft:block");
        List<class_1799> drops = new ArrayList<>();
        for (JsonElement element : class_3518.method_15261(table, "pools")) {
            JsonObject pool = element.getAsJsonObject();
            JsonArray entries = class_3518.method_15261(pool, "entries");
            plain(id, pool, null);
            if (entries.size() != 1) throw new JsonSyntaxException("Unsupported in loot table " + id + ": " + entries.size() + " entries in a pool");
            JsonObject entry = entries.get(0).getAsJsonObject();
            plain(id, entry, "minecraft:item");
            class_1792 item = class_7923.field_41178.method_10223(new class_2960(class_3518.method_15265(entry, "name")));
            for (int roll = Math.round(Float.parseFloat(class_3518.method_15265(pool, "rolls"))); roll > 0; roll--) {
                drops.add(new class_1799(item));
            }
        }
        return drops;
    }

    /** Fails on a part of a table this stand-in does not run: another type, conditions or functions. */
    private static void plain(class_2960 id, JsonObject part, String type) {
        if (type != null && !type.equals(class_3518.method_15265(part, "type")) || part.has("conditions") || part.has("functions")) {
            throw new JsonSyntaxException("Unsupported in loot table " + id + ": " + part);
        }
    }
}
