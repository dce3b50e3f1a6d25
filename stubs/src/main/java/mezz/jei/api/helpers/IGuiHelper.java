// Stand-in for JEI's mezz.jei.api.helpers.IGuiHelper.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public interface IGuiHelper {
    /** A u, v, width, height region of a 256x256 texture. */
    IDrawableStatic createDrawable(class_2960 resourceLocation, int u, int v, int width, int height);

    IDrawableStatic createBlankDrawable(int width, int height);

    IDrawable createDrawableItemStack(class_1799 ingredient);
}
