package torririo.quantumflux_reforged.recipe;

import com.google.gson.JsonObject;

import torririo.quantumflux_reforged.item.BattlesuitArmorItem;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.item.armor.ArmorModuleItem;
import torririo.quantumflux_reforged.item.armor.ArmorModules;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_8059;

/**
 * Smithing recipe that adds an armour module to a Battlesuit piece.
 * <ul>
 *   <li>template (slot 0): must be empty</li>
 *   <li>base (slot 1): any {@link BattlesuitArmorItem}</li>
 *   <li>addition (slot 2): any {@link ArmorModuleItem}</li>
 * </ul>
 * The result is a copy of the base with the module added, if {@link ArmorModules#canAdd} allows it.
 */
public class ArmorModuleRecipe implements class_8059 {
	/**
	 * The id is the only state, so both serializer read methods rebuild the recipe from the id
	 * alone.
	 */
	private final class_2960 id;

	public ArmorModuleRecipe(class_2960 id) {
		this.id = id;
	}

	/**
	 * Accepts only an empty template slot, so this recipe needs no smithing template.
	 */
	@Override
	public boolean method_48453(class_1799 stack) {
		return stack.method_7960();
	}

	@Override
	public boolean method_48454(class_1799 stack) {
		// Accepts any Battlesuit piece as the base; whether the module fits is checked only in
		// method_8115.
		return stack.method_7909() instanceof BattlesuitArmorItem;
	}

	@Override
	public boolean method_30029(class_1799 stack) {
		return stack.method_7909() instanceof ArmorModuleItem;
	}

	@Override
	public boolean method_8115(class_1263 input, class_1937 level) {
		// Smithing slot layout: 0 is the template, 1 the base, 2 the addition.
		class_1799 base = input.method_5438(1);
		class_1799 addition = input.method_5438(2);
		// When canAdd rejects the module, the recipe does not match, so no output is shown.
		return input.method_5438(0).method_7960()
			&& base.method_7909() instanceof BattlesuitArmorItem
			&& addition.method_7909() instanceof ArmorModuleItem am
			&& ArmorModules.canAdd(base, am.module());
	}

	@Override
	public class_1799 method_8116(class_1263 input, class_5455 registries) {
		// Works on a copy, so the base stack in the input stays unchanged.
		class_1799 result = input.method_5438(1).method_7972();
		// If the addition is not a module, the unchanged copy is returned rather than failing on a
		// cast.
		if (input.method_5438(2).method_7909() instanceof ArmorModuleItem am) {
			ArmorModules.add(result, am.module());
		}
		return result;
	}

	@Override public class_1799 method_8110(class_5455 registries) {
		// Sample output for display only; the real result depends on the inputs.
		return new class_1799(QuantumItems.BATTLESUIT_CHESTPLATE.get());
	}

	@Override public class_2960 method_8114() { return id; }

	@Override
	public class_1865<?> method_8119() { return QuantumRecipes.ARMOR_MODULE.get(); }

	public static class Serializer implements class_1865<ArmorModuleRecipe> {
		@Override
		public ArmorModuleRecipe method_8121(class_2960 id, JsonObject json) {
			return new ArmorModuleRecipe(id);
		}

		@Override
		public ArmorModuleRecipe method_8122(class_2960 id, class_2540 buf) {
			// Reads nothing, because method_8124 writes nothing.
			return new ArmorModuleRecipe(id);
		}

		@Override
		public void method_8124(class_2540 buf, ArmorModuleRecipe recipe) {
			// The recipe carries no data besides its id, so nothing is written.
		}
	}
}
