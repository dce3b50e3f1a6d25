/*
 * Creates the recipe serializer and recipe type registration sets and, when the class initializes,
 * registers the armour module serializer plus the fabricating serializer and type.
 */
package torririo.quantumflux_reforged.recipe;

import torririo.quantumflux_reforged.platform.ModRegistry;
import torririo.quantumflux_reforged.platform.RegistrySupplier;

import net.minecraft.class_1865;
import net.minecraft.class_3956;
import net.minecraft.class_7924;

public class QuantumRecipes {
	/**
	 * The register calls below reach the platform at once, so these sets must come first, as
	 * declaration order ensures.
	 */
	public static final ModRegistry<class_1865<?>> RECIPE_SERIALIZERS = ModRegistry.create(class_7924.field_41216);
	public static final ModRegistry<class_3956<?>> RECIPE_TYPES = ModRegistry.create(class_7924.field_41217);

	public static final RegistrySupplier<class_1865<ArmorModuleRecipe>> ARMOR_MODULE = RECIPE_SERIALIZERS.register("armor_module", ArmorModuleRecipe.Serializer::new);

	public static final RegistrySupplier<class_1865<FabricatingRecipe>> FABRICATING_SERIALIZER = RECIPE_SERIALIZERS.register("fabricating", FabricatingRecipe.Serializer::new);
	/**
	 * The name "fabricating" is used twice here, but once for a serializer and once for a type,
	 * each in its own registry.
	 */
	public static final RegistrySupplier<class_3956<FabricatingRecipe>> FABRICATING = RECIPE_TYPES.register("fabricating", () -> new class_3956<FabricatingRecipe>() {
		@Override
		public String toString() {
			return "quantumflux_reforged:fabricating";
		}
	});

}
