// Stand-in for Minecraft's net.minecraft.text.MutableText (intermediary class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public class class_5250 implements class_2561 {
    private final Supplier<String> content;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(Supplier<String> content) {
        this.content = content;
    }

    @Override
    public String content() { return content.get(); }

    @Override
    public List<class_2561> method_10855() { return siblings; }

    /** The formattings applied to this text. */
    public Set<class_124> formatting() { return formatting; }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    /**
     * Each format is only added to a set; in Minecraft the style is updated, so a later colour
     * replaces an earlier one and RESET clears the style.
     */
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    @Override
    public String toString() { return method_10851(); }
}
