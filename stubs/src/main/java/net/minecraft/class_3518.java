// Stand-in for Minecraft's net.minecraft.util.JsonHelper (intermediary class_3518).
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class class_3518 {
    private class_3518() {}

    private static JsonElement require(JsonObject object, String key) {
        // Minecraft's JsonHelper also names the expected kind in this message, such as "expected
        // to find a string"; the exception type is the same.
        if (!object.has(key)) throw new JsonSyntaxException("Missing " + key);
        return object.get(key);
    }

    /** getString */
    public static String method_15265(JsonObject object, String key) {
        JsonElement e = require(object, key);
        // The message shows the element itself, where JsonHelper names the element's type instead.
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    /** getInt with a default */
    public static int method_15282(JsonObject object, String key, int defaultInt) {
        if (!object.has(key)) return defaultInt;
        JsonElement e = object.get(key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + e);
        return e.getAsInt();
    }

    /** getArray */
    public static JsonArray method_15261(JsonObject object, String key) {
        JsonElement e = require(object, key);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

    /** getObject */
    public static JsonObject method_15296(JsonObject object, String key) {
        JsonElement e = require(object, key);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }
}
