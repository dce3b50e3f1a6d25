// Stand-in for Fabric API's net.fabricmc.fabric.api.biome.v1.BiomeModifications; additions are recorded (no world generation).
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.fabricmc.fabric.impl.biome.BiomeModificationImpl;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    private BiomeModifications() {}

    public static void addFeature(Predicate<BiomeSelectionContext> biomeSelector, class_2893.class_2895 step,
            class_5321<class_6796> placedFeatureRegistryKey) {
        BiomeModificationImpl.FEATURES.add(new BiomeModificationImpl.FeatureAddition(biomeSelector, step, placedFeatureRegistryKey));
    }
}
