// Stand-in for Fabric API's net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents (per-screen events, reset at each init).
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.impl.client.screen.ScreenEventHooks;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    private ScreenMouseEvents() {}

    /** Whether a mouse click may be processed by the screen: every listener must allow it. */
    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        return ScreenEventHooks.allowMouseClick(screen);
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }
}
