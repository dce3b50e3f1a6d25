// Stand-in for JEI's mezz.jei.library.runtime.JeiHelpers.
package mezz.jei.library.runtime;

import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.library.helpers.GuiHelper;

public final class JeiHelpers implements IJeiHelpers {
    private final IGuiHelper guiHelper = new GuiHelper();

    @Override
    public IGuiHelper getGuiHelper() { return guiHelper; }
}
