// Stand-in for JEI's recipe layout builder: records each slot (role, position, stacks) that a category sets.
package mezz.jei.library.gui.recipes.layout.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.class_1799;

public final class RecipeLayoutBuilder implements IRecipeLayoutBuilder, IRecipeSlotsView {
    private final List<Slot> slots = new ArrayList<>();

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }

    public List<Slot> getSlots() { return Collections.unmodifiableList(slots); }

    public static final class Slot implements IRecipeSlotBuilder {
        private final RecipeIngredientRole role;
        private final int x;
        private final int y;
        private final List<class_1799> stacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<class_1799> itemStacks) {
            stacks.addAll(itemStacks);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(class_1799 itemStack) {
            stacks.add(itemStack);
            return this;
        }

        public RecipeIngredientRole getRole() { return role; }

        public int getX() { return x; }

        public int getY() { return y; }

        public List<class_1799> getStacks() { return Collections.unmodifiableList(stacks); }
    }
}
