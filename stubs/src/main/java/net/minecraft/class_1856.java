// Stand-in for Minecraft's net.minecraft.recipe.Ingredient (intermediary class_1856): item and item-tag entries.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;

public final class class_1856 implements Predicate<class_1799> {
    private final List<Entry> entries;
    private class_1799[] matchingStacks;

    private class_1856(List<Entry> entries) {
        this.entries = entries;
    }

    /** getMatchingStacks */
    public class_1799[] method_8105() {
        if (matchingStacks == null) {
            List<class_1799> stacks = new ArrayList<>();
            for (Entry entry : entries) stacks.addAll(entry.stacks());
            matchingStacks = stacks.toArray(new class_1799[0]);
        }
        return matchingStacks;
    }

    /** test: the stack's item is one of the matching stacks' items (an empty ingredient takes only empty stacks). */
    public boolean method_8093(@Nullable class_1799 stack) {
        if (stack == null) return false;
        if (method_8103()) return stack.method_7960();
        for (class_1799 match : method_8105()) if (match.method_7909() == stack.method_7909()) return true;
        return false;
    }

    @Override
    public boolean test(class_1799 stack) { return method_8093(stack); }

    /** isEmpty */
    public boolean method_8103() { return entries.isEmpty(); }

    /** write: the matching stacks. */
    public void method_8088(class_2540 buf) {
        class_1799[] stacks = method_8105();
        buf.method_10804(stacks.length);
        for (class_1799 stack : stacks) buf.method_10793(stack);
    }

    /** toJson: one entry as an object, several as an array. */
    public JsonElement method_8089() {
        if (entries.size() == 1) return entries.get(0).toJson();
        JsonArray array = new JsonArray();
        for (Entry entry : entries) array.add(entry.toJson());
        return array;
    }

    /** ofItems */
    public static class_1856 method_8091(class_1935... items) {
        List<Entry> entries = new ArrayList<>();
        for (class_1935 item : items) {
            class_1799 stack = new class_1799(item);
            if (!stack.method_7960()) entries.add(new StackEntry(stack));
        }
        // When no item gives a non-empty stack, this returns a new ingredient rather than the
        // game's shared empty one, so test with isEmpty, not by identity.
        return new class_1856(entries);
    }

    /** fromPacket */
    public static class_1856 method_8086(class_2540 buf) {
        int size = buf.method_10816();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) entries.add(new StackEntry(buf.method_10819()));
        return new class_1856(entries);
    }

    /** fromJson: {"item": id}, {"tag": id} or an array of them. */
    public static class_1856 method_52177(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        if (json.isJsonObject()) return new class_1856(List.of(entryFromJson(json.getAsJsonObject())));
        // An empty array gives an empty ingredient here, where the game rejects it as a syntax
        // error.
        if (json.isJsonArray()) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                if (!element.isJsonObject()) throw new JsonSyntaxException("Expected item to be a JsonObject, was " + element);
                entries.add(entryFromJson(element.getAsJsonObject()));
            }
            return new class_1856(entries);
        }
        throw new JsonSyntaxException("Expected item to be object or array of objects");
    }

    private static Entry entryFromJson(JsonObject json) {
        if (json.has("item") && json.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (json.has("item")) return new StackEntry(new class_1799(class_1869.method_17729(json)));
        if (json.has("tag")) return new TagEntry(new class_2960(class_3518.method_15265(json, "tag")));
        throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }

    @Override
    public String toString() { return "Ingredient" + Arrays.toString(method_8105()); }

    private interface Entry {
        List<class_1799> stacks();

        JsonObject toJson();
    }

    private record StackEntry(class_1799 stack) implements Entry {
        public List<class_1799> stacks() { return List.of(stack); }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("item", class_7923.field_41178.method_10221(stack.method_7909()).toString());
            return json;
        }
    }

    /** A tag entry: the registered items its data files list (none for an unknown tag, as in the game). */
    private record TagEntry(class_2960 tag) implements Entry {
        public List<class_1799> stacks() {
            List<class_1799> stacks = new ArrayList<>();
            for (class_2960 id : class_3503.itemIds(tag)) {
                class_1792 item = class_7923.field_41178.method_10223(id);
                if (item != null && item != class_1802.field_8162) stacks.add(new class_1799(item));
            }
            return stacks;
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("tag", tag.toString());
            return json;
        }
    }
}
