// Stand-in for Minecraft's net.minecraft.text.TranslatableTextContent (intermediary class_2588): a key read through the language, its %s and %1$s filled with the arguments.
package net.minecraft;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class class_2588 {
    /** Minecraft's pattern for %s, %1$s and %%. */
    private static final Pattern ARG_FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String key;
    private final Object[] args;

    class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /** The translation with its placeholders filled; a missing key reads as the key alone, a translation that does not fit its arguments as it is written. */
    String asString() {
        String translation = class_2477.method_10517().method_48307(key);
        try {
            return fill(translation);
        } catch (IllegalArgumentException e) {
            return translation;
        }
    }

    private String fill(String translation) {
        StringBuilder out = new StringBuilder();
        Matcher matcher = ARG_FORMAT.matcher(translation);
        int next = 0;
        int end = 0;
        while (matcher.find(end)) {
            out.append(plain(translation.substring(end, matcher.start())));
            String found = translation.substring(matcher.start(), matcher.end());
            if (found.equals("%%")) {
                out.append('%');
            } else if (!"s".equals(matcher.group(2))) {
                throw new IllegalArgumentException("Unsupported format: '" + found + "'");
            } else {
                out.append(arg(matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++));
            }
            end = matcher.end();
        }
        return out.append(plain(translation.substring(end))).toString();
    }

    private static String plain(String part) {
        if (part.indexOf('%') >= 0) throw new IllegalArgumentException("Stray % in '" + part + "'");
        return part;
    }

    private String arg(int index) {
        if (index < 0 || index >= args.length) throw new IllegalArgumentException("No argument " + index);
        Object arg = args[index];
        return arg instanceof class_2561 text ? text.method_10851() : String.valueOf(arg);
    }
}
