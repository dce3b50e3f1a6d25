// Stand-in for Minecraft's net.minecraft.util.Formatting (intermediary class_124).
package net.minecraft;

public enum class_124 {
    field_1080("GRAY", 0xAAAAAA),
    field_1063("DARK_GRAY", 0x555555),
    field_1078("BLUE", 0x5555FF),
    field_1060("GREEN", 0x55FF55),
    field_1075("AQUA", 0x55FFFF),
    field_1061("RED", 0xFF5555),
    field_1054("YELLOW", 0xFFFF55);

    private final String readable;

    class_124(String readable, int colorValue) {
        this.readable = readable;
    }

    /**
     * Gives the name; Minecraft gives the formatting code.
     */
    @Override
    public String toString() { return readable; }
}
