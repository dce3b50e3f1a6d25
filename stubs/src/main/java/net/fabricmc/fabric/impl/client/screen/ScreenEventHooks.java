// Stand-in for Fabric API's screen event internals (ScreenExtensions/ScreenEventFactory): the host calls beforeInit when a screen inits.
package net.fabricmc.fabric.impl.client.screen;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEventHooks {
    private static final Map<class_437, Event<ScreenMouseEvents.AllowMouseClick>> ALLOW_MOUSE_CLICK = new WeakHashMap<>();

    private ScreenEventHooks() {}

    public static Event<ScreenMouseEvents.AllowMouseClick> allowMouseClick(class_437 screen) {
        return ALLOW_MOUSE_CLICK.computeIfAbsent(screen, s -> createAllowMouseClick());
    }

    /** As Fabric does before a screen's init: the screen's own events start empty, then BEFORE_INIT fires. */
    public static void beforeInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight) {
        ALLOW_MOUSE_CLICK.put(screen, createAllowMouseClick());
        ScreenEvents.BEFORE_INIT.invoker().beforeInit(client, screen, scaledWidth, scaledHeight);
    }

    private static Event<ScreenMouseEvents.AllowMouseClick> createAllowMouseClick() {
        return EventFactory.createArrayBacked(ScreenMouseEvents.AllowMouseClick.class, callbacks -> (screen, mouseX, mouseY, button) -> {
            for (ScreenMouseEvents.AllowMouseClick callback : callbacks) {
                if (!callback.allowMouseClick(screen, mouseX, mouseY, button)) return false;
            }
            return true;
        });
    }
}
