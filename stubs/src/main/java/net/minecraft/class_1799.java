// Stand-in for Minecraft's net.minecraft.item.ItemStack (intermediary class_1799).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import javax.annotation.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    @Nullable private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }

    /** getItem: air for the empty stack. */
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    /** isIn: the item is listed in the item tag's data files. */
    public boolean method_31573(class_6862<class_1792> tag) {
        return class_3503.itemIds(tag.comp_327()).contains(class_7923.field_41178.method_10221(method_7909()));
    }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public void method_7933(int amount) { method_7939(count + amount); }

    public void method_7934(int amount) { method_7933(-amount); }

    public int method_7914() { return method_7909().method_7882(); }

    public class_2487 method_7969() { return nbt; }

    /** hasNbt */
    public boolean method_7985() { return nbt != null && !nbt.method_33133(); }

    public void method_7980(class_2487 nbt) { this.nbt = nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, class_2520.COMPOUND_TYPE) ? nbt.method_10562(key) : null;
    }

    public void method_7959(String key, class_2520 element) { method_7948().method_10566(key, element); }

    /** getEnchantments */
    public class_2499 method_7921() {
        return nbt != null ? nbt.method_10554("Enchantments", class_2520.COMPOUND_TYPE) : new class_2499();
    }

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
        tag.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(method_7909())));
        tag.method_10567("Count", (byte) count);
        if (nbt != null) tag.method_10566("tag", nbt.method_10707());
        return tag;
    }

    /** fromNbt: an unknown item reads as the empty stack. */
    public static class_1799 method_7915(class_2487 tag) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(tag.method_10558("id")));
        if (item == null || item == class_1802.field_8162) return field_8037;
        class_1799 stack = new class_1799(item, tag.method_10571("Count"));
        if (tag.method_10573("tag", class_2520.COMPOUND_TYPE)) stack.nbt = tag.method_10562("tag").method_10707();
        return stack;
    }

    /** useOnBlock */
    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }

    /** use */
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    /** getName */
    public class_2561 method_7964() { return method_7909().method_7864(this); }

    /** getTooltipData */
    public Optional<class_5632> method_32347() { return method_7909().method_32346(this); }

    /** getTooltip: name, the item's lines, enchantments, then (advanced) id and NBT key count. */
    public List<class_2561> method_7950(@Nullable class_1657 player, class_1836 context) {
        // Gives a shorter list than Minecraft: the name keeps no rarity colour, hide flags are
        // ignored, and there are no lore, attribute modifier, unbreakable, can-break, can-place or
        // durability lines.
        List<class_2561> list = new ArrayList<>();
        list.add(class_2561.method_43473().method_10852(method_7964()));
        method_7909().method_7851(this, player == null ? null : player.method_37908(), list, context);
        class_2499 enchantments = method_7921();
        for (int i = 0; i < enchantments.size(); i++) {
            class_2487 entry = enchantments.method_10602(i);
            class_1887 enchantment = class_7923.field_41176.method_10223(class_1890.method_37427(entry));
            if (enchantment != null) list.add(enchantment.method_8179(class_1890.method_37426(entry)));
        }
        if (context.method_8035()) {
            list.add(class_2561.method_43470(String.valueOf(class_7923.field_41178.method_10221(method_7909()))).method_27692(class_124.field_1063));
            if (method_7985()) list.add(class_2561.method_43469("item.nbt_tags", nbt.method_10541().size()).method_27692(class_124.field_1063));
        }
        return list;
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
