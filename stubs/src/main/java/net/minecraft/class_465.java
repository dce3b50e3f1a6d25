// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreen (intermediary class_465).
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    /** backgroundWidth */
    protected int field_2792 = 176;
    /** backgroundHeight */
    protected int field_2779 = 166;
    /** titleX */
    protected int field_25267;
    /** titleY */
    protected int field_25268;
    /** playerInventoryTitleX */
    protected int field_25269;
    /** playerInventoryTitleY */
    protected int field_25270;
    /** handler */
    protected final T field_2797;
    /** playerInventoryTitle */
    protected final class_2561 field_29347;
    /** focusedSlot (public: the mod's access widener opens it) */
    public class_1735 field_2787;
    /** x */
    protected int field_2776;
    /** y */
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** render: background, widgets, then at the panel's corner the slots' items, the foreground and the cursor stack. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = this.field_2776;
        int y = this.field_2800;
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0.0F);
        this.field_2787 = null;
        for (int i = 0; i < this.field_2797.field_7761.size(); i++) {
            class_1735 slot = this.field_2797.field_7761.get(i);
            if (!slot.method_7682()) continue;
            // Only the stack is recorded: Minecraft's slot drawing also adds the count and
            // durability overlay, and gives a hovered slot a highlight fill, neither of which
            // appears here.
            context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
            if (method_2378(slot.field_7873, slot.field_7872, 16, 16, mouseX, mouseY)) this.field_2787 = slot;
        }
        method_2388(context, mouseX, mouseY);
        class_1799 cursor = this.field_2797.method_34255();
        // The cursor stack is recorded without the count text that Minecraft draws beside it.
        if (!cursor.method_7960()) context.method_51427(cursor, mouseX - x - 8, mouseY - y - 8);
        context.method_51448().method_22909();
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
        context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0x404040, false);
    }

    /** drawMouseoverTooltip */
    protected void method_2380(class_332 context, int x, int y) {
        if (this.field_2797.method_34255().method_7960() && this.field_2787 != null && this.field_2787.method_7681()) {
            class_1799 stack = this.field_2787.method_7677();
            context.method_51437(this.field_22793, method_25408(this.field_22787, stack), stack.method_32347(), x, y);
        }
    }

    /** isPointWithinBounds: relative to the panel's corner, with one pixel of slack. */
    protected boolean method_2378(int x, int y, int width, int height, double pointX, double pointY) {
        pointX -= this.field_2776;
        pointY -= this.field_2800;
        return pointX >= x - 1 && pointX < x + width + 1 && pointY >= y - 1 && pointY < y + height + 1;
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public T method_17577() { return this.field_2797; }
}
