// Stand-in for Minecraft's net.minecraft.client.font.TextRenderer (intermediary class_327): every character is CHAR_WIDTH pixels wide.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    /** getWidth: formatting codes (§ and the letter after it) take no room. */
    public int method_1727(String text) {
        if (text == null) return 0;
        int chars = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            if (text.charAt(i) == '§') {
                i++;
                if (i >= text.length()) break;
                continue;
            }
            chars++;
        }
        return chars * CHAR_WIDTH;
    }

    /** getWidth */
    public int method_27525(class_5348 text) {
        return method_1727(text instanceof class_2561 t ? t.method_10851() : String.valueOf(text));
    }
}
