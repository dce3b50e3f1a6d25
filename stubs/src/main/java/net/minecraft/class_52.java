// Stand-in for Minecraft's net.minecraft.loot.LootTable (intermediary class_52): the tables of data/<namespace>/loot_tables/**.json on the class path, as far as a block table of single-item pools with the slab's set_count goes.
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

    /** What the table {@code id} gives for the broken {@code state}: each pool's one minecraft:item entry, once per roll, with its minecraft:set_count functions whose minecraft:block_state_property conditions hold; nothing without a table. Other conditions, functions and entries are not run here, so a table with them fails. */
    public static synchronized List<class_1799> drops(class_2960 id, class_2680 state) {
        if (tables == null) tables = class_1863.readClassPath("loot_tables");
        List<JsonElement> found = tables.get(id);
        if (found == null) return List.of();
        JsonObject table = found.get(0).getAsJsonObject();
        plain(id, table, "minecraft:block", false);
        List<class_1799> drops = new ArrayList<>();
        for (JsonElement element : class_3518.method_15261(table, "pools")) {
            JsonObject pool = element.getAsJsonObject();
            JsonArray entries = class_3518.method_15261(pool, "entries");
            plain(id, pool, null, false);
            if (entries.size() != 1) throw new JsonSyntaxException("Unsupported in loot table " + id + ": " + entries.size() + " entries in a pool");
            JsonObject entry = entries.get(0).getAsJsonObject();
            plain(id, entry, "minecraft:item", true);
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(class_3518.method_15265(entry, "name"))));
            for (JsonElement function : entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray()) {
                setCount(id, function.getAsJsonObject(), state, stack);
            }
            for (int roll = Math.round(Float.parseFloat(class_3518.method_15265(pool, "rolls"))); roll > 0; roll--) {
                drops.add(stack.method_7972());
            }
        }
        return drops;
    }

    /** minecraft:set_count: the stack's count becomes the constant {@code count} (added to it with {@code add}) when every minecraft:block_state_property condition holds for {@code state}. */
    private static void setCount(class_2960 id, JsonObject function, class_2680 state, class_1799 stack) {
        if (!"minecraft:set_count".equals(class_3518.method_15265(function, "function"))) throw new JsonSyntaxException("Unsupported in loot table " + id + ": " + function);
        for (JsonElement element : function.has("conditions") ? function.getAsJsonArray("conditions") : new JsonArray()) {
            JsonObject condition = element.getAsJsonObject();
            if (!"minecraft:block_state_property".equals(class_3518.method_15265(condition, "condition"))) throw new JsonSyntaxException("Unsupported in loot table " + id + ": " + condition);
            if (!class_7923.field_41175.method_10221(state.method_26204()).equals(new class_2960(class_3518.method_15265(condition, "block")))) return;
            for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
                if (state.method_11656().entrySet().stream().noneMatch(e -> e.getKey().method_11899().equals(wanted.getKey())
                        && class_2688.valueName(e.getKey(), e.getValue()).equals(wanted.getValue().getAsString()))) return;
            }
        }
        int count = Math.round(function.get("count").getAsFloat());
        stack.method_7939(function.has("add") && function.get("add").getAsBoolean() ? stack.method_7947() + count : count);
    }

    /** Fails on a part of a table this stand-in does not run: another type, conditions, or functions where {@code functions} is false. */
    private static void plain(class_2960 id, JsonObject part, String type, boolean functions) {
        if (type != null && !type.equals(class_3518.method_15265(part, "type")) || part.has("conditions") || !functions && part.has("functions")) {
            throw new JsonSyntaxException("Unsupported in loot table " + id + ": " + part);
        }
    }
}
