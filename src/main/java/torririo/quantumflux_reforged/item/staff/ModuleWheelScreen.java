/*
 * Shows the staff's modules as a radial menu around the screen centre and reports the choice to
 * the server. Each frame, the pointer's direction picks the nearest module, and the scroll wheel
 * can also step the choice. Each tick the wheel key is polled, and once it is not held, confirm
 * runs. confirm sends a SelectModulePacket when the choice differs from current and closes the
 * screen.
 */
package torririo.quantumflux_reforged.item.staff;

import java.util.List;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.client.QFKeys;
import torririo.quantumflux_reforged.network.QuantumNetworking;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * The pie menu over the staff. The module under the pointer when the wheel key is
 * released becomes the selected one.
 */
public class ModuleWheelScreen extends class_437 {
    private static final int RADIUS = 50;
    private static final int DEAD_ZONE = 14;
    private static final int DISC = 72;

    private final List<StaffModules.Found> modules;
    private final @Nullable StaffModule current;
    private int selected;

    public ModuleWheelScreen(List<StaffModules.Found> modules, @Nullable StaffModule current) {
        super(class_2561.method_43471("gui.quantumflux_reforged.staff_wheel"));
        this.modules = modules;
        this.current = current;
        this.selected = 0;
        // Starts on the entry whose module is current, the last one if several match, or index 0
        // if none does.
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).module() == current) {
                selected = i;
            }
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    // index 0 points straight up, the rest follow clockwise
    private double angleOf(int index) {
        // Screen y grows downward, so rising angles turn clockwise: with four modules, index 1
        // sits at angle 0 to the right and index 2 points down.
        return -Math.PI / 2 + index * 2 * Math.PI / modules.size();
    }

    private void updateSelection(double mouseX, double mouseY) {
        double dx = mouseX - field_22789 / 2.0;
        double dy = mouseY - field_22790 / 2.0;
        if (Math.sqrt(dx * dx + dy * dy) < DEAD_ZONE) {
            return; // near the middle the current selection is kept
        }
        double pointer = Math.atan2(dy, dx);
        double best = Double.MAX_VALUE;
        for (int i = 0; i < modules.size(); i++) {
            // The atan2 of sine and cosine wraps the difference into -π to π, so a pointer just
            // left of straight up is near index 0 rather than almost a full turn away; the strict
            // < keeps the lower index on a tie.
            double delta = Math.abs(Math.atan2(Math.sin(pointer - angleOf(i)), Math.cos(pointer - angleOf(i))));
            if (delta < best) {
                best = delta;
                selected = i;
            }
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Because this runs every frame, it replaces any scroll choice whenever the pointer is
        // outside the dead zone.
        updateSelection(mouseX, mouseY);

        int cx = field_22789 / 2;
        int cy = field_22790 / 2;
        disc(graphics, cx, cy, DISC, 0x77000000);
        ring(graphics, cx, cy, DISC, 0xAA3FBFFF);

        for (int i = 0; i < modules.size(); i++) {
            // Icons sit RADIUS pixels from the centre, inside the disc of radius DISC, and each
            // 16-pixel item is drawn offset by 8 to centre it on its point.
            int x = cx + (int) Math.round(Math.cos(angleOf(i)) * RADIUS);
            int y = cy + (int) Math.round(Math.sin(angleOf(i)) * RADIUS);
            slot(graphics, x, y, i == selected);
            graphics.method_51427(modules.get(i).stack(), x - 8, y - 8);
        }

        StaffModule hovered = modules.get(selected).module();
        graphics.method_27534(field_22793, hovered.displayName(), cx, cy - 4, 0xFFFFFFFF);
        if (hovered == current) {
            graphics.method_27534(field_22793, class_2561.method_43471("gui.quantumflux_reforged.staff_wheel.current"),
                    cx, cy + 6, 0xFF9AA5B1);
        }
    }

    // fills a disc row by row
    private static void disc(class_332 graphics, int cx, int cy, int radius, int color) {
        for (int dy = -radius; dy <= radius; dy++) {
            // The half width of each row comes from the circle equation: radius 72 gives 144
            // pixels at dy 0 and zero width at dy ±72.
            int half = (int) Math.round(Math.sqrt((double) radius * radius - (double) dy * dy));
            graphics.method_25294(cx - half, cy + dy, cx + half, cy + dy + 1, color);
        }
    }

    private static void ring(class_332 graphics, int cx, int cy, int radius, int color) {
        for (int dy = -radius; dy <= radius; dy++) {
            int outer = (int) Math.round(Math.sqrt((double) radius * radius - (double) dy * dy));
            // The inner edge uses radius - 1, clamped at 0 near the top and bottom, so each row
            // fills only the strip between the two circles, one pixel wide at the sides.
            int inner = (int) Math.round(Math.sqrt(Math.max(0, (double) (radius - 1) * (radius - 1) - (double) dy * dy)));
            graphics.method_25294(cx - outer, cy + dy, cx - inner, cy + dy + 1, color);
            graphics.method_25294(cx + inner, cy + dy, cx + outer, cy + dy + 1, color);
        }
    }

    private static void slot(class_332 graphics, int x, int y, boolean chosen) {
        int left = x - 9;
        int top = y - 9;
        // The chosen slot gets a 22-pixel square behind it, which leaves a 2-pixel border round
        // the 18-pixel frame, plus a translucent tint over the inner 16 pixels.
        if (chosen) {
            graphics.method_25294(left - 2, top - 2, left + 20, top + 20, 0xFF3FBFFF);
        }
        graphics.method_25294(left, top, left + 18, top + 18, 0xFF373737);
        graphics.method_25294(left + 1, top + 1, left + 18, top + 18, 0xFFFFFFFF);
        graphics.method_25294(left + 1, top + 1, left + 17, top + 17, 0xFF8B8B8B);
        if (chosen) {
            graphics.method_25294(left + 1, top + 1, left + 17, top + 17, 0x8099DDFF);
        }
    }

    // The scroll wheel steps through the modules.
    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        int count = modules.size();
        // Scrolling up steps back and scrolling down steps forward, and floorMod wraps the index,
        // so from 0 with five modules one step up gives 4.
        selected = Math.floorMod(selected + (delta > 0 ? -1 : 1), count);
        return true;
    }

    // confirms as soon as the wheel key is no longer held
    @Override
    public void method_25393() {
        long window = field_22787.method_22683().method_4490();
        class_3675.class_306 key = class_3675.method_15981(QFKeys.STAFF_WHEEL.method_1428());
        // Mouse-button bindings are polled through GLFW's mouse query and all other bindings
        // through the key query, so releasing either kind ends the wheel.
        boolean held = key.method_1442() == class_3675.class_307.field_1672
                ? GLFW.glfwGetMouseButton(window, key.method_1444()) == GLFW.GLFW_PRESS
                : class_3675.method_15987(window, key.method_1444());
        if (!held) {
            confirm();
        }
    }

    private void confirm() {
        StaffModule chosen = modules.get(selected).module();
        // Choosing the module that is already current sends nothing, and the screen closes in both
        // cases.
        if (chosen != current) {
            QuantumNetworking.sendToServer(new SelectModulePacket(chosen.id()));
        }
        method_25419();
    }
}
