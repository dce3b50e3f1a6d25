// Stand-in for Fabric API's biome modification internals: the placed features added to selected biomes, for a run to read.
package net.fabricmc.fabric.impl.biome;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModificationImpl {
    public static final List<FeatureAddition> FEATURES = new ArrayList<>();

    public record FeatureAddition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step,
            class_5321<class_6796> feature) {
        /** The configured feature that the placed feature's data file names, both read as the world's registries load them. */
        public JsonObject configuredFeature() {
            return read("configured_feature", new class_2960(read("placed_feature", feature.method_29177()).get("feature").getAsString()));
        }
    }

    private static JsonObject read(String kind, class_2960 id) {
        String path = "/data/" + id.method_12836() + "/worldgen/" + kind + "/" + id.method_12832() + ".json";
        InputStream in = BiomeModificationImpl.class.getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing data file " + path);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private BiomeModificationImpl() {}
}
