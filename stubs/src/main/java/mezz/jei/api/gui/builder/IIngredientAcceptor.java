// Stand-in for JEI's mezz.jei.api.gui.builder.IIngredientAcceptor.
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.class_1799;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    THIS addItemStacks(List<class_1799> itemStacks);

    THIS addItemStack(class_1799 itemStack);
}
