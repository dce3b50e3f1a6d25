// Stand-in for Minecraft's net.minecraft.block.MapColor (intermediary class_3620).
package net.minecraft;

public class class_3620 {
    /** CLEAR */
    public static final class_3620 field_16008 = new class_3620(0, 0);
    /** IRON_GRAY */
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7);
    /** STONE_GRAY */
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    /** ORANGE */
    public static final class_3620 field_15987 = new class_3620(15, 0xD87F33);
    /** LIGHT_BLUE */
    public static final class_3620 field_16024 = new class_3620(17, 0x6699D8);
    /** YELLOW */
    public static final class_3620 field_16010 = new class_3620(18, 0xE5E533);
    /** GRAY */
    public static final class_3620 field_15978 = new class_3620(21, 0x4C4C4C);
    /** LIGHT_GRAY */
    public static final class_3620 field_15993 = new class_3620(22, 0x999999);
    /** CYAN */
    public static final class_3620 field_16026 = new class_3620(23, 0x4C7F99);
    /** PURPLE */
    public static final class_3620 field_16014 = new class_3620(24, 0x7F3FB2);
    /** RAW_IRON_PINK */
    public static final class_3620 field_33533 = new class_3620(61, 0xD8AF93);

    /**
     * id and color are dropped here, while Minecraft keeps both and registers the colour under its
     * id.
     */
    private class_3620(int id, int color) {
    }
}
