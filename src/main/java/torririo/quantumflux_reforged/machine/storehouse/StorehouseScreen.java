/*
 * Draws the storehouse menu as a chest-like panel whose machine area grows by one texture row per
 * visible row, and adds a scrollbar when the storage has more rows than fit. Wheel scrolling, a
 * click on the track and a drag all go through setScrollRow. setScrollRow clamps the row in the
 * menu, moves the client viewport at once, and sends the new row to the server only when it
 * changed. Input handling and rendering both take the scrollbar geometry from trackTop and
 * trackHeight, so hit testing and the drawn thumb stay aligned.
 */
package torririo.quantumflux_reforged.machine.storehouse;

import torririo.quantumflux_reforged.client.SlotTooltipHelper;
import torririo.quantumflux_reforged.network.QuantumNetworking;
import torririo.quantumflux_reforged.network.ScrollStorehousePacket;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** Vanilla-chest-style GUI: a machine-inventory block + a player-inventory block glued together. */
public class StorehouseScreen extends class_465<StorehouseMenu> {
    private static final class_2960 TEXTURE = new class_2960("quantumflux_reforged", "textures/gui/storehouse.png");
    private static final int TEXTURE_WIDTH = 192;
    private static final int TEXTURE_HEIGHT = 165;
    private static final int TOP_HEIGHT = 18;
    private static final int ROW_HEIGHT = 18;
    private static final int BOTTOM_HEIGHT = 96;
    private static final int ROW_SOURCE_Y = 18;

    private static final int SCROLLBAR_X = 173;
    private static final int PANEL_BACKGROUND = 0xFFC6C6C6;
    private static final int TRACK_SOURCE_X = 173;
    private static final int TRACK_WIDTH = 13;
    private static final int TRACK_TOP_SOURCE_Y = 18;
    private static final int TRACK_MIDDLE_SOURCE_Y = 19;
    private static final int TRACK_BOTTOM_SOURCE_Y = 35;
    private static final int THUMB_SOURCE_X = 1;
    private static final int THUMB_SOURCE_Y = 133;
    private static final int THUMB_WIDTH = 11;
    private static final int THUMB_HEIGHT = 13;

    /**
     * Both values are copied once from the menu, whose row counts are final, so they never need
     * re-reading.
     */
    private final int visibleRows;
    private final int maxScrollRow;
    private boolean draggingScrollbar;

    public StorehouseScreen(StorehouseMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.visibleRows = menu.getVisibleRows();
        this.maxScrollRow = menu.getMaxScrollRow();
        this.field_2792 = TEXTURE_WIDTH;
        // With 6 visible rows the panel is 114 + 108 = 222 pixels tall, and the player inventory
        // label below lands at 222 - 94 = 128.
        this.field_2779 = 114 + visibleRows * ROW_HEIGHT; // 17 + N*18 + 14 + 83
        this.field_25270 = this.field_2779 - 94;
    }

    private boolean needsScrollbar() {
        // maxScrollRow is positive only when the storage has more than six rows, so whenever the
        // scrollbar exists visibleRows is 6 and the track is 108 pixels tall.
        return this.maxScrollRow > 0;
    }

    private void setScrollRow(int newScrollRow) {
        int previous = this.field_2797.getScrollRow();
        this.field_2797.setScrollRow(newScrollRow);
        // Comparing after the menu's clamp means scrolling past either end, or dragging within the
        // same row, sends no packet.
        if (this.field_2797.getScrollRow() != previous) {
            QuantumNetworking.sendToServer(new ScrollStorehousePacket(this.field_2797.field_7763, this.field_2797.getScrollRow()));
        }
    }

    private int trackTop() {
        return this.field_2800 + TOP_HEIGHT;
    }

    private int trackHeight() {
        return this.visibleRows * ROW_HEIGHT;
    }

    private void scrollToMouseY(double mouseY) {
        // Travel is the track height minus a one-pixel border at each end and the thumb height;
        // with the 108-pixel track it is 93.
        int travel = trackHeight() - 2 - THUMB_HEIGHT;
        if (travel <= 0) return;
        // The mouse is measured from the thumb centre so the thumb follows the cursor. For
        // example, with maxScrollRow 4 a point halfway along the travel gives fraction 0.5 and row
        // 2, and positions outside the track clamp to the first or last row.
        double fraction = (mouseY - trackTop() - 1.0 - THUMB_HEIGHT / 2.0) / travel;
        fraction = Math.max(0.0, Math.min(1.0, fraction));
        setScrollRow((int) Math.round(fraction * this.maxScrollRow));
    }

    private boolean isOverTrack(double mouseX, double mouseY) {
        int trackX = this.field_2776 + SCROLLBAR_X;
        int trackTop = trackTop();
        return mouseX >= trackX && mouseX < trackX + TRACK_WIDTH
                && mouseY >= trackTop && mouseY < trackTop + trackHeight();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        if (needsScrollbar()) {
            // A wheel-up gives a positive delta, which moves one row toward the top; the event is
            // consumed even at either end, so it never reaches the base screen.
            setScrollRow(this.field_2797.getScrollRow() - (int) Math.signum(delta));
            return true;
        }
        return super.method_25401(mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button on the track starts a drag, and the thumb jumps to the click
        // position immediately.
        if (button == 0 && needsScrollbar() && isOverTrack(mouseX, mouseY)) {
            this.draggingScrollbar = true;
            scrollToMouseY(mouseY);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // While the flag is set, dragging with any button scrolls, and only the Y position is
        // used, so moving sideways off the track keeps scrolling.
        if (this.draggingScrollbar) {
            scrollToMouseY(mouseY);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Only a left-button release ends the drag.
        if (button == 0 && this.draggingScrollbar) {
            this.draggingScrollbar = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // The panel origin is centred here from the screen size, while the track fill and the
        // scrollbar use the screen's left and top positions.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // top strip
        graphics.method_25290(TEXTURE, x, y, 0, 0, this.field_2792, TOP_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        // machine rows, repeated N times (each one is a single 18px-high row from the texture)
        for (int row = 0; row < this.visibleRows; row++) {
            // Every machine row reuses the same 18-pixel strip of the texture, so the panel can be
            // any height up to six rows.
            graphics.method_25290(TEXTURE, x, y + TOP_HEIGHT + row * ROW_HEIGHT, 0, ROW_SOURCE_Y, this.field_2792, ROW_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
        // player inventory block
        graphics.method_25290(TEXTURE, x, y + TOP_HEIGHT + this.visibleRows * ROW_HEIGHT, 0, 36, this.field_2792, BOTTOM_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        // clear the scrollbar track area (x=173..186) to the panel background
        graphics.method_25294(this.field_2776 + SCROLLBAR_X, trackTop(), this.field_2776 + SCROLLBAR_X + TRACK_WIDTH,
                trackTop() + trackHeight(), PANEL_BACKGROUND);
        // For storages of six rows or fewer, the cleared strip is left empty.
        if (needsScrollbar()) {
            renderScrollbar(graphics);
        }
    }

    private void renderScrollbar(class_332 graphics) {
        int trackX = this.field_2776 + SCROLLBAR_X;
        int trackTop = trackTop();
        int trackHeight = trackHeight();
        graphics.method_25290(TEXTURE, trackX, trackTop, TRACK_SOURCE_X, TRACK_TOP_SOURCE_Y, TRACK_WIDTH, 1, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        // The track is built from one-pixel slices: a top edge, a repeated middle line and a
        // bottom edge, so it stretches to any height.
        for (int middleY = trackTop + 1; middleY < trackTop + trackHeight - 1; middleY++) {
            graphics.method_25290(TEXTURE, trackX, middleY, TRACK_SOURCE_X, TRACK_MIDDLE_SOURCE_Y, TRACK_WIDTH, 1, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
        graphics.method_25290(TEXTURE, trackX, trackTop + trackHeight - 1, TRACK_SOURCE_X, TRACK_BOTTOM_SOURCE_Y, TRACK_WIDTH, 1, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        int travel = trackHeight - 2 - THUMB_HEIGHT;
        // The thumb offset is the scroll fraction of the travel: with maxScrollRow 4 and row 1 it
        // is round(93 * 0.25) = 23 pixels below the top border. The division is safe because this
        // method runs only when maxScrollRow is positive.
        int thumbY = trackTop + 1 + (travel > 0
                ? Math.round(travel * ((float) this.field_2797.getScrollRow() / this.maxScrollRow))
                : 0);
        graphics.method_25290(TEXTURE, trackX + 1, thumbY, THUMB_SOURCE_X, THUMB_SOURCE_Y, THUMB_WIDTH, THUMB_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // The menu title sits at the top, and the player inventory title sits at the y set in the
        // constructor.
        graphics.method_51439(this.field_22793, this.field_22785, 8, 6, 0x404040, false);
        graphics.method_51439(this.field_22793, this.field_29347, 8, this.field_25270, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The custom tooltip is drawn after the base render so it sits on top of the slots.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // custom tooltip for the hovered slot, built by SlotTooltipHelper
        class_1735 hovered = SlotTooltipHelper.findHoveredSlot(this.field_2797, this.field_2776, this.field_2800, mouseX, mouseY);
        // No tooltip is shown for empty slots or while the cursor carries a stack.
        if (hovered != null && hovered.method_7681() && this.field_2797.method_34255().method_7960()) {
            class_1799 stack = hovered.method_7677();
            graphics.method_51437(this.field_22793, SlotTooltipHelper.buildTooltip(stack), stack.method_32347(), mouseX, mouseY);
        }
    }
}
