// Stand-in for JEI's mezz.jei.api.gui.drawable.IDrawable.
package mezz.jei.api.gui.drawable;

import net.minecraft.class_332;

public interface IDrawable {
    int getWidth();

    int getHeight();

    default void draw(class_332 guiGraphics) {
        draw(guiGraphics, 0, 0);
    }

    void draw(class_332 guiGraphics, int xOffset, int yOffset);
}
