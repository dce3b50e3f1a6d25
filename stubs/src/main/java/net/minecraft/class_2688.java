// Stand-in for Minecraft's net.minecraft.state.State (intermediary class_2688): a fixed set of property values, linked to its neighbours.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final ImmutableMap<class_2769<?>, Comparable<?>> entries;
    private Map<class_2769<?>, Map<Comparable<?>, S>> withTable;

    protected class_2688(O owner, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = entries;
    }

    /** getEntries */
    public ImmutableMap<class_2769<?>, Comparable<?>> method_11656() { return entries; }

    /** contains */
    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) { return entries.containsKey(property); }

    /** get */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        return property.method_11902().cast(value);
    }

    /** with: the shared state that differs from this one in that property only. */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> current = entries.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        if (current.equals(value)) {
            @SuppressWarnings("unchecked") S self = (S) this;
            return self;
        }
        S s = withTable.get(property).get(value);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739 + ", it is not an allowed value");
        return s;
    }

    /** createWithTable: links this state to every state one property value away. */
    public void method_28496(Map<Map<class_2769<?>, Comparable<?>>, S> states) {
        // A second call just rebuilds the table; Minecraft's createWithTable throws
        // IllegalStateException when the table already exists.
        Map<class_2769<?>, Map<Comparable<?>, S>> table = new HashMap<>();
        for (Map.Entry<class_2769<?>, Comparable<?>> e : entries.entrySet()) {
            class_2769<?> property = e.getKey();
            Map<Comparable<?>, S> row = new HashMap<>();
            for (Comparable<?> value : property.method_11898()) {
                if (value.equals(e.getValue())) continue;
                Map<class_2769<?>, Comparable<?>> key = new HashMap<>(entries);
                key.put(property, value);
                row.put(value, states.get(key));
            }
            table.put(property, row);
        }
        this.withTable = table;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static String valueName(class_2769 property, Comparable value) { return property.method_11901(value); }

    @Override
    public String toString() {
        String s = String.valueOf(field_24739);
        if (entries.isEmpty()) return s;
        return s + entries.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + valueName(e.getKey(), e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
