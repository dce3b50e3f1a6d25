// Stand-in for Minecraft's net.minecraft.recipe.ShapedRecipe (intermediary class_1869): only its JSON item helpers.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class class_1869 {
    private class_1869() {}

    /** outputFromJson: "item" and "count" (default 1). */
    public static class_1799 method_35228(JsonObject json) {
        class_1792 item = method_17729(json);
        if (json.has("data")) throw new JsonParseException("Disallowed data tag found");
        int count = class_3518.method_15282(json, "count", 1);
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new class_1799(item, count);
    }

    /** getItem: the registered item named by "item". */
    public static class_1792 method_17729(JsonObject json) {
        String id = class_3518.method_15265(json, "item");
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(id));
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        if (item == class_1802.field_8162) throw new JsonSyntaxException("Empty ingredient not allowed here");
        return item;
    }
}
