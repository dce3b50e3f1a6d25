// Stand-in for JEI's mezz.jei.api.gui.drawable.IDrawableStatic: a drawable that does not change; nothing more than IDrawable here.
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable {
}
