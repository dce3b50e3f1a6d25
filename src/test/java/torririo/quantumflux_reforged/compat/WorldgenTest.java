/*
 * Checks the mod's biome modifications: exactly two ore features, darkstone and titanium_ore in
 * that order, are added. Both use the same generation step, are accepted for the field_25412
 * dimension key and rejected for the nether. Each configured feature's JSON is read to confirm it
 * is a minecraft:ore whose first target block is the mod's matching block.
 */
package torririo.quantumflux_reforged.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.impl.biome.BiomeModificationImpl;
import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7923;

import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QuantumBlocks;

class WorldgenTest {

    @Test
    void worldgen() {
        TestHost.start();
        // Builds the nether's key in the dimension registry for the rejection check.
        class_5321<class_5363> nether = class_5321.method_29179(class_5321.method_29180(new class_2960("dimension")),
                new class_2960("the_nether"));
        // Only additions in the mod's namespace are kept, in registration order, which the next
        // assertion fixes.
        List<BiomeModificationImpl.FeatureAddition> added = BiomeModificationImpl.FEATURES.stream()
                .filter(f -> f.feature().method_29177().method_12836().equals("quantumflux_reforged")).toList();
        assertEquals(List.of("quantumflux_reforged:darkstone", "quantumflux_reforged:titanium_ore"),
                added.stream().map(f -> f.feature().method_29177().toString()).toList());
        for (BiomeModificationImpl.FeatureAddition feature : added) {
            assertEquals(class_2893.class_2895.field_13176, feature.step());
            assertTrue(feature.selector().test(in(class_5363.field_25412)));
            assertFalse(feature.selector().test(in(nether)));
            JsonObject ore = feature.configuredFeature();
            // Only the first ore target is read, and its block name is looked up in the block
            // registry.
            JsonObject target = ore.getAsJsonObject("config").getAsJsonArray("targets").get(0).getAsJsonObject();
            String block = target.getAsJsonObject("state").get("Name").getAsString();
            System.out.println(feature.feature().method_29177() + " in " + feature.step() + ": " + ore.get("type").getAsString()
                    + " of " + block + ", size " + ore.getAsJsonObject("config").get("size"));
            assertEquals("minecraft:ore", ore.get("type").getAsString());
            // The first addition must place darkstone and the second titanium ore.
            assertEquals(feature == added.get(0) ? QuantumBlocks.DARKSTONE.getBlock() : QuantumBlocks.TITANIUM_ORE.getBlock(),
                    class_7923.field_41175.method_10223(new class_2960(block)));
        }
    }

    /** A biome of the given dimension, as the biome selectors see it. */
    private static BiomeSelectionContext in(class_5321<class_5363> dimension) {
        // Only canGenerateIn is answered, and getBiomeKey returns null, so the check works only
        // while the selectors test the dimension alone.
        return new BiomeSelectionContext() {
            @Override
            public class_5321<class_1959> getBiomeKey() {
                return null;
            }

            @Override
            public boolean canGenerateIn(class_5321<class_5363> dimensionKey) {
                return dimensionKey.equals(dimension);
            }
        };
    }
}
