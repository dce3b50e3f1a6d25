// Stand-in for Minecraft's net.minecraft.client.gui.DrawContext (intermediary class_332): records the text, items, filled boxes and texture parts drawn, in order (a texture not on the class path as missing).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.joml.Vector4f;

public class class_332 {
    /** One thing drawn; positions are screen pixels after the pose in effect when it was drawn. */
    public sealed interface Drawn permits DrawnText, DrawnItem, DrawnFill, DrawnTexture {}

    public record DrawnText(String text, int x, int y, int color, boolean shadow) implements Drawn {
        @Override
        public String toString() {
            return String.format("text \"%s\" at %d,%d colour %08X%s", text, x, y, color, shadow ? " shadow" : "");
        }
    }

    public record DrawnItem(class_1799 stack, int x, int y) implements Drawn {
        @Override
        public String toString() { return "item " + stack + " at " + x + "," + y; }
    }

    public record DrawnFill(int x1, int y1, int x2, int y2, int color) implements Drawn {
        @Override
        public String toString() { return String.format("fill %d,%d-%d,%d colour %08X", x1, y1, x2, y2, color); }
    }

    /** {@code missing}: the texture is not on the class path, so the game draws its missing-texture pattern there. */
    public record DrawnTexture(class_2960 texture, int x, int y, int u, int v, int width, int height, boolean missing) implements Drawn {}

    private static final Map<class_2960, Boolean> MISSING = new ConcurrentHashMap<>();

    /** Everything drawn so far, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }

    /** The drawn texts only, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (Drawn d : drawn) if (d instanceof DrawnText t) out.add(t.text());
        return out;
    }

    private int[] toScreen(int x, int y) {
        Vector4f v = new Vector4f(x, y, 0, 1).mul(matrices.method_23760().method_23761());
        return new int[] {Math.round(v.x), Math.round(v.y)};
    }

    /** getScaledWindowWidth */
    public int method_51421() { return client.method_22683().method_4486(); }

    /** getScaledWindowHeight */
    public int method_51443() { return client.method_22683().method_4502(); }

    /** getMatrices */
    public class_4587 method_51448() { return matrices; }

    /** getVertexConsumers */
    public class_4597.class_4598 method_51450() { return vertexConsumers; }

    /** draw */
    public void method_51452() { vertexConsumers.method_22993(); }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int[] a = toScreen(x1, y1);
        int[] b = toScreen(x2, y2);
        drawn.add(new DrawnFill(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), color));
    }

    /** drawText: returns the x where the text ends. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        int[] p = toScreen(x, y);
        // Nothing is rendered here: the text is only recorded at its posed position, while
        // Minecraft draws the glyphs through the vertex consumers.
        drawn.add(new DrawnText(text, p[0], p[1], color, shadow));
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    /** drawText */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.method_10851(), x, y, color, shadow);
    }

    /** drawTextWithShadow */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.method_10851(), centerX, y, color);
    }

    /** drawItem: an empty stack draws nothing. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        int[] p = toScreen(x, y);
        drawn.add(new DrawnItem(stack, p[0], p[1]));
    }

    /** drawTexture */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        method_25290(texture, x, y, u, v, width, height, 256, 256);
    }

    /** drawTexture */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        int[] p = toScreen(x, y);
        boolean missing = MISSING.computeIfAbsent(texture, t -> class_332.class.getClassLoader()
                .getResource("assets/" + t.method_12836() + "/" + t.method_12832()) == null);
        // u and v are cut to whole numbers in the record, while Minecraft samples the texture at
        // the float coordinates it is given.
        drawn.add(new DrawnTexture(texture, p[0], p[1], (int) u, (int) v, width, height, missing));
    }

    /** drawTooltip */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        method_51437(textRenderer, List.of(text), Optional.empty(), x, y);
    }

    /** drawTooltip: the lines go right of and above the cursor, kept on screen, as Minecraft places them. */
    public void method_51437(class_327 textRenderer, List<class_2561> text, Optional<?> data, int x, int y) {
        // data is ignored here, while Minecraft turns a present value into an extra tooltip
        // component placed after the first line.
        if (text.isEmpty()) return;
        int width = 0;
        for (class_2561 line : text) width = Math.max(width, textRenderer.method_27525(line));
        int height = text.size() == 1 ? 8 : 10 * text.size();
        int left = x + 12;
        int top = y - 12;
        if (left + width > method_51421()) left = Math.max(left - 24 - width, 4);
        if (top + height + 3 > method_51443()) top = method_51443() - height - 3;
        int lineY = top;
        // Only the lines are recorded; Minecraft also draws the tooltip's background and border,
        // which leave no DrawnFill here.
        for (int i = 0; i < text.size(); i++) {
            method_51439(textRenderer, text.get(i), left, lineY, 0xFFFFFFFF, true);
            lineY += 10 + (i == 0 ? 2 : 0);
        }
    }
}
