// Stand-in for JEI's mezz.jei.library.load.registration.RecipeCatalystRegistration: keeps the catalysts per recipe type.
package mezz.jei.library.load.registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import net.minecraft.class_1799;

public final class RecipeCatalystRegistration implements IRecipeCatalystRegistration {
    private final Map<RecipeType<?>, List<class_1799>> catalysts = new LinkedHashMap<>();

    @Override
    public void addRecipeCatalyst(class_1799 ingredient, RecipeType<?>... recipeTypes) {
        // An empty recipeTypes array adds nothing here and raises no error, whereas JEI rejects an
        // empty array.
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(ingredient);
    }

    public Map<RecipeType<?>, List<class_1799>> getCatalysts() { return Collections.unmodifiableMap(catalysts); }
}
