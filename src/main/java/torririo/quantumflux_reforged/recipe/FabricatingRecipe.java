/*
 * Matches two input slots against a pair of sized ingredients in either order and yields a copy of
 * a fixed result. Each side needs the right ingredient and at least a minimum count. The nested
 * serializer loads exactly two ingredients plus a result from JSON, and writes and reads them on
 * the network in the order first, second, result.
 */
package torririo.quantumflux_reforged.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1869;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_3956;
import net.minecraft.class_5455;

/** Two inputs producing one output, with per-slot counts; the inputs may be in either order. */
public class FabricatingRecipe implements class_1860<class_1263> {
	private final class_2960 id;
	private final SizedIngredient first;
	private final SizedIngredient second;
	private final class_1799 result;

	public FabricatingRecipe(class_2960 id, SizedIngredient first, SizedIngredient second, class_1799 result) {
		this.id = id;
		this.first = first;
		this.second = second;
		this.result = result;
	}

	public SizedIngredient getFirst() { return first; }
	public SizedIngredient getSecond() { return second; }
	public class_1799 getResult() { return result; }

	/**
	 * Tries the stored order, then the swapped one. Example: first needs 2 of A and second needs 1
	 * of B; with a = 1 of B and b = 3 of A, the stored order fails on B, but the swap passes
	 * because 3 ≥ 2 and 1 ≥ 1.
	 */
	public boolean matches(class_1799 a, class_1799 b) {
		return (first.test(a) && second.test(b)) || (first.test(b) && second.test(a));
	}

	/**
	 * The size check runs first, so slots 0 and 1 are read only when they exist; any later slots
	 * are ignored.
	 */
	@Override
	public boolean method_8115(class_1263 input, class_1937 level) {
		return input.method_5439() >= 2 && matches(input.method_5438(0), input.method_5438(1));
	}

	/**
	 * Returns a copy so changes to the crafted stack do not reach the stored result.
	 */
	@Override
	public class_1799 method_8116(class_1263 input, class_5455 registries) {
		return result.method_7972();
	}

	/**
	 * Accepts any grid size, since matching looks only at slots 0 and 1.
	 */
	@Override
	public boolean method_8113(int width, int height) { return true; }

	@Override
	public class_1799 method_8110(class_5455 registries) { return result; }

	@Override
	public class_2960 method_8114() { return id; }

	@Override
	public class_1865<?> method_8119() { return QuantumRecipes.FABRICATING_SERIALIZER.get(); }

	@Override public class_3956<?> method_17716() { return QuantumRecipes.FABRICATING.get(); }

	/** A {@link class_1856} ingredient combined with the minimum count its slot needs. */
	public record SizedIngredient(class_1856 ingredient, int count) {
		/**
		 * The count is a minimum, so a slot holding more still passes, and an empty stack always
		 * fails.
		 */
		public boolean test(class_1799 stack) {
			return !stack.method_7960() && stack.method_7947() >= count && ingredient.method_8093(stack);
		}

		/** Serializes the ingredient, adding a "count" property when the count is above 1 and the JSON is an object. */
		public JsonElement toJson() {
			// A count of 1 is left out, and fromJson reads that back as its default of 1.
			JsonElement json = ingredient.method_8089();
			if (count > 1 && json.isJsonObject()) {
				json.getAsJsonObject().addProperty("count", count);
			}
			return json;
		}

		/**
		 * Writes the ingredient, then the count; fromNetwork reads them in the same order.
		 */
		public void toNetwork(class_2540 buf) {
			ingredient.method_8088(buf);
			buf.method_10804(count);
		}

		public static SizedIngredient fromJson(JsonElement json) {
			class_1856 ingredient = class_1856.method_52177(json);
			// The count is read only from an object that has "count"; anything else gets 1.
			int count = json.isJsonObject() && json.getAsJsonObject().has("count")
				? class_3518.method_15282(json.getAsJsonObject(), "count", 1)
				: 1;
			return new SizedIngredient(ingredient, count);
		}

		public static SizedIngredient fromNetwork(class_2540 buf) {
			class_1856 ingredient = class_1856.method_8086(buf);
			int count = buf.method_10816();
			return new SizedIngredient(ingredient, count);
		}
	}

	public static class Serializer implements class_1865<FabricatingRecipe> {
		@Override
		public FabricatingRecipe method_8121(class_2960 id, JsonObject json) {
			JsonArray ingredients = class_3518.method_15261(json, "ingredients");
			// Any size other than two, including zero, fails the load with a message naming the
			// recipe.
			if (ingredients.size() != 2) {
				throw new JsonSyntaxException("Expected 2 ingredients for recipe " + id + ", got " + ingredients.size());
			}
			SizedIngredient first = SizedIngredient.fromJson(ingredients.get(0));
			SizedIngredient second = SizedIngredient.fromJson(ingredients.get(1));
			class_1799 result = class_1869.method_35228(class_3518.method_15296(json, "result"));
			return new FabricatingRecipe(id, first, second, result);
		}

		@Override
		public FabricatingRecipe method_8122(class_2960 id, class_2540 buf) {
			// Reads in the order method_8124 writes: first, second, result.
			SizedIngredient first = SizedIngredient.fromNetwork(buf);
			SizedIngredient second = SizedIngredient.fromNetwork(buf);
			class_1799 result = buf.method_10819();
			return new FabricatingRecipe(id, first, second, result);
		}

		@Override
		public void method_8124(class_2540 buf, FabricatingRecipe recipe) {
			recipe.first.toNetwork(buf);
			recipe.second.toNetwork(buf);
			buf.method_10793(recipe.result);
		}
	}
}
