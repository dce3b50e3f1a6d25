// Stand-in for Minecraft's net.minecraft.item.ItemStack (intermediary class_1799).
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return this == field_8037 || item == null || count <= 0; }

    /** getItem: null for the empty stack. */
    public class_1792 method_7909() { return method_7960() ? null : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public void method_7933(int amount) { method_7939(count + amount); }

    public void method_7934(int amount) { method_7933(-amount); }

    public int method_7914() { return method_7960() ? 64 : item.method_7882(); }

    public class_2487 method_7969() { return nbt; }

    public void method_7980(class_2487 nbt) { this.nbt = nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, class_2520.COMPOUND_TYPE) ? nbt.method_10562(key) : null;
    }

    public void method_7959(String key, class_2520 element) { method_7948().method_10566(key, element); }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10707();
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** canCombine: same item and same NBT. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && Objects.equals(a.nbt, b.nbt);
    }

    /** writeNbt: {@code id}, {@code Count} and {@code tag}. */
    public class_2487 method_7953(class_2487 tag) {
        tag.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(item)));
        tag.method_10567("Count", (byte) count);
        if (nbt != null) tag.method_10566("tag", nbt.method_10707());
        return tag;
    }

    /** fromNbt: an unknown item reads as the empty stack. */
    public static class_1799 method_7915(class_2487 tag) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(tag.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, tag.method_10571("Count"));
        if (tag.method_10573("tag", class_2520.COMPOUND_TYPE)) stack.nbt = tag.method_10562("tag").method_10707();
        return stack;
    }

    @Override
    public String toString() { return method_7947() + " " + item; }
}
