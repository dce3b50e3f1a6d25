// Stand-in for Minecraft's net.minecraft.util.DyeColor (intermediary class_1767).
package net.minecraft;

public enum class_1767 implements class_3542 {
    WHITE("white", 0xF9FFFE), ORANGE("orange", 0xF9801D), MAGENTA("magenta", 0xC74EBD),
    LIGHT_BLUE("light_blue", 0x3AB3DA), YELLOW("yellow", 0xFED83D), LIME("lime", 0x80C71F),
    PINK("pink", 0xF38BAA), GRAY("gray", 0x474F52), LIGHT_GRAY("light_gray", 0x9D9D97),
    CYAN("cyan", 0x169C9C), PURPLE("purple", 0x8932B8), BLUE("blue", 0x3C44AA),
    BROWN("brown", 0x835432), GREEN("green", 0x5E7C16), RED("red", 0xB02E26), BLACK("black", 0x1D1D21);

    private final String name;
    private final float[] components;

    class_1767(String name, int color) {
        this.name = name;
        this.components = new float[] {(color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F};
    }

    public int method_7789() { return ordinal(); }

    public String method_7792() { return name; }

    /**
     * Returns a fresh copy, unlike Minecraft, whose getter hands out the enum's own array.
     */
    public float[] method_7787() { return components.clone(); }

    /** byId: out-of-range ids read as white. */
    public static class_1767 method_7791(int id) {
        return id >= 0 && id < values().length ? values()[id] : WHITE;
    }

    @Override
    public String method_15434() { return name; }
}
