// Stand-in for Minecraft's net.minecraft.nbt.NbtCompound (intermediary class_2487).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keys keep insertion order here, since entries sit in a LinkedHashMap, while the game's compound
 * uses a HashMap with no set order.
 */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public Set<String> method_10541() { return entries.keySet(); }

    public class_2520 method_10580(String key) { return entries.get(key); }

    /** put */
    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    /**
     * Byte, int and long values all become the one numeric tag class, told apart only by its type
     * byte, where the game uses a separate class per type.
     */
    public void method_10567(String key, byte value) { entries.put(key, new class_2514(BYTE_TYPE, value)); }

    public void method_10569(String key, int value) { entries.put(key, new class_2514(INT_TYPE, value)); }

    public void method_10544(String key, long value) { entries.put(key, new class_2514(LONG_TYPE, value)); }

    public void method_10556(String key, boolean value) { method_10567(key, (byte) (value ? 1 : 0)); }

    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, new class_2495(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** contains with a type; 99 matches any number. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        byte t = e.method_10711();
        return t == type || (type == NUMBER_TYPE && t >= BYTE_TYPE && t <= DOUBLE_TYPE);
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4;
    }

    public UUID method_25926(String key) {
        int[] a = ((class_2495) entries.get(key)).method_10588();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    private class_2514 number(String key) {
        return entries.get(key) instanceof class_2514 n ? n : null;
    }

    public byte method_10571(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10698(); }

    public int method_10550(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10701(); }

    public long method_10537(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10699(); }

    public boolean method_10577(String key) { return method_10571(key) != 0; }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList: the list under {@code key} if its elements are of {@code type} (or it is empty). */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type)) return l;
        return new class_2499();
    }

    public void method_10551(String key) { entries.remove(key); }

    public boolean method_33133() { return entries.isEmpty(); }

    /** copyFrom */
    public class_2487 method_10543(class_2487 other) {
        for (Map.Entry<String, class_2520> e : other.entries.entrySet()) {
            if (e.getValue() instanceof class_2487 c && entries.get(e.getKey()) instanceof class_2487 mine) {
                mine.method_10543(c);
            } else {
                entries.put(e.getKey(), e.getValue().method_10707());
            }
        }
        return this;
    }

    @Override
    public byte method_10711() { return COMPOUND_TYPE; }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }

    /**
     * Prints as Java's map text, {key=value, ...}, not as the game's SNBT form {key:value,...}.
     */
    @Override
    public String toString() { return entries.toString(); }
}
