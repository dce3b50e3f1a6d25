package torririo.quantumflux_reforged.client;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import net.minecraft.class_761;
import net.minecraft.class_811;

/**
 * Shared wireframe-cube item renderer: a translucent border cube, with room for
 * subclasses to draw extra lines inside it.
 */
public abstract class WireframeBoxItemRenderer extends class_756 {
    /**
     * The cube spans 0.3 to 0.7 on each axis, centred in the unit item space.
     */
    protected static final float HALF_EXTENT = 0.2F;
    protected static final float MIN = 0.5F - HALF_EXTENT;
    protected static final float MAX = 0.5F + HALF_EXTENT;

    /** The wireframe border colour as RGBA. */
    protected static final float[] BORDER = {0.6F, 0.65F, 0.78F, 0.45F};

    protected WireframeBoxItemRenderer() {
        super(class_310.method_1551().method_31975(),
                class_310.method_1551().method_31974());
    }

    @Override
    public void method_3166(class_1799 stack, class_811 context, class_4587 poseStack,
            class_4597 buffer, int light, int overlay) {
        // Pushed and popped around the draw, so transforms a subclass applies in renderExtra do
        // not leak into later rendering.
        poseStack.method_22903();
        class_4588 lines = buffer.getBuffer(class_1921.method_23594());
        class_761.method_22980(poseStack, lines, MIN, MIN, MIN, MAX, MAX, MAX,
                BORDER[0], BORDER[1], BORDER[2], BORDER[3]);
        // Subclasses get the same line buffer, so their lines use the border's render type.
        renderExtra(poseStack, lines);
        poseStack.method_22909();
    }

    /** Additional lines drawn inside the wireframe. */
    protected void renderExtra(class_4587 poseStack, class_4588 lines) {
    }
}
