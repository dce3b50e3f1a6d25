// Stand-in for JEI's mezz.jei.library.load.registration.GuiHandlerRegistration: keeps the container handlers per screen class.
package mezz.jei.library.load.registration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import net.minecraft.class_465;

public final class GuiHandlerRegistration implements IGuiHandlerRegistration {
    private final Map<Class<?>, IGuiContainerHandler<?>> containerHandlers = new LinkedHashMap<>();

    @Override
    public <T extends class_465<?>> void addGuiContainerHandler(Class<? extends T> guiClass, IGuiContainerHandler<T> guiHandler) {
        containerHandlers.put(guiClass, guiHandler);
    }

    public Map<Class<?>, IGuiContainerHandler<?>> getContainerHandlers() { return Collections.unmodifiableMap(containerHandlers); }
}
