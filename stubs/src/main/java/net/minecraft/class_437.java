// Stand-in for Minecraft's net.minecraft.client.gui.screen.Screen (intermediary class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys and typed characters never reach this screen, while Minecraft's Screen closes on Escape and
 * moves focus on Tab.
 */
public abstract class class_437 implements class_364, class_4068 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;
    private boolean initialized;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init: sets the client and size; builds the screen, and on a later call (a resize) clears and builds it again, as initTabNavigation does by default. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (initialized) {
            method_37067();
        }
        method_25426();
        initialized = true;
    }

    /** init */
    protected void method_25426() {}

    /** tick */
    public void method_25393() {}

    /** removed */
    public void method_25432() {}

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** shouldPause */
    public boolean method_25421() { return true; }

    /** render: the drawable children, in order. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    /** renderBackground: a gradient or texture, not recorded. */
    public void method_25420(class_332 context) {}

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    /** clearChildren */
    protected void method_37067() {
        drawables.clear();
        children.clear();
        focused = null;
    }

    /** children */
    public List<? extends class_364> method_25396() { return children; }

    /** setFocused */
    public void method_25395(class_364 focused) { this.focused = focused; }

    /** setDragging */
    public void method_25398(boolean dragging) { this.dragging = dragging; }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                if (button == 0) method_25398(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        method_25398(false);
        for (class_364 child : children) {
            if (child.method_25405(mouseX, mouseY)) return child.method_25406(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && dragging && button == 0
                && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : children) {
            if (child.method_25405(mouseX, mouseY)) return child.method_25401(mouseX, mouseY, amount);
        }
        return false;
    }

    /** hasShiftDown: either shift key is held. */
    public static boolean method_25442() {
        long handle = class_310.method_1551().method_22683().method_4490();
        return class_3675.method_15987(handle, 340) || class_3675.method_15987(handle, 344);
    }

    /** getTooltipFromItem */
    public static List<class_2561> method_25408(class_310 client, class_1799 stack) {
        return stack.method_7950(client.field_1724,
                client.field_1690.field_1827 ? class_1836.field_41071 : class_1836.field_41070);
    }
}
