// Stand-in for JEI's gui helper: drawables that keep what they show and draw it to the draw context (a texture's part, an item stack).
package mezz.jei.library.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class GuiHelper implements IGuiHelper {
    @Override
    public IDrawableStatic createDrawable(class_2960 resourceLocation, int u, int v, int width, int height) {
        return new TextureDrawable(resourceLocation, u, v, width, height);
    }

    @Override
    public IDrawableStatic createBlankDrawable(int width, int height) {
        return new BlankDrawable(width, height);
    }

    @Override
    public IDrawable createDrawableItemStack(class_1799 ingredient) {
        return new ItemStackDrawable(ingredient);
    }

    public record TextureDrawable(class_2960 texture, int u, int v, int width, int height) implements IDrawableStatic {
        @Override
        public int getWidth() { return width; }

        @Override
        public int getHeight() { return height; }

        @Override
        public void draw(class_332 guiGraphics, int xOffset, int yOffset) {
            guiGraphics.method_25302(texture, xOffset, yOffset, u, v, width, height);
        }
    }

    public record BlankDrawable(int width, int height) implements IDrawableStatic {
        @Override
        public int getWidth() { return width; }

        @Override
        public int getHeight() { return height; }

        @Override
        public void draw(class_332 guiGraphics, int xOffset, int yOffset) {}
    }

    public record ItemStackDrawable(class_1799 stack) implements IDrawable {
        @Override
        public int getWidth() { return 16; }

        @Override
        public int getHeight() { return 16; }

        @Override
        public void draw(class_332 guiGraphics, int xOffset, int yOffset) {
            guiGraphics.method_51427(stack, xOffset, yOffset);
        }
    }
}
