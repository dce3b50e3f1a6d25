// Stand-in for Minecraft's net.minecraft.text.Text (intermediary class_2561): a translatable text reads through the language files (class_2477).
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
    /** The text of this node alone, without siblings. */
    String content();

    /** getSiblings */
    List<class_2561> method_10855();

    /** getString: this text and its siblings, as plain text. */
    @Override
    default String method_10851() {
        StringBuilder out = new StringBuilder(content());
        for (class_2561 sibling : method_10855()) out.append(sibling.method_10851());
        return out.toString();
    }

    /** copy */
    default class_5250 method_27661() {
        class_5250 copy = new class_5250(this::content);
        for (class_2561 sibling : method_10855()) copy.method_10852(sibling.method_27661());
        return copy;
    }

    static class_5250 method_43470(String text) {
        return new class_5250(() -> text);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    static class_5250 method_43471(String key) {
        return method_43469(key);
    }

    /** translatable: reads as the translation of {@code key} with its arguments filled in, or as the key alone if there is none. */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args.clone())::asString);
    }
}
