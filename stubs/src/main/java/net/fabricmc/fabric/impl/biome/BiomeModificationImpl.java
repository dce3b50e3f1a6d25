// Stand-in for Fabric API's biome modification internals: the placed features added to selected biomes, for a run to read.
package net.fabricmc.fabric.impl.biome;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModificationImpl {
    public static final List<FeatureAddition> FEATURES = new ArrayList<>();

    public record FeatureAddition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step,
            class_5321<class_6796> feature) {}

    private BiomeModificationImpl() {}
}
