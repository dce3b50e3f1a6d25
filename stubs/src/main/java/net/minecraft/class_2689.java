// Stand-in for Minecraft's net.minecraft.state.StateManager (intermediary class_2689): every combination of an owner's property values, as shared states.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final ImmutableSortedMap<String, class_2769<?>> properties;
    private final ImmutableList<S> states;

    /**
     * defaultStateGetter is ignored here; Minecraft uses it to build the codec it passes to each
     * state.
     */
    protected class_2689(Function<O, S> defaultStateGetter, O owner, class_2691<O, S> factory, Map<String, class_2769<?>> propertiesMap) {
        this.owner = owner;
        this.properties = ImmutableSortedMap.copyOf(propertiesMap);
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new LinkedHashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, ImmutableMap.copyOf(combo));
            byValues.put(new HashMap<>(combo), state);
            list.add(state);
        }
        for (S state : list) state.method_28496(byValues);
        this.states = ImmutableList.copyOf(list);
    }

    /** getStates */
    public ImmutableList<S> method_11662() { return states; }

    /** getDefaultState: the first state, until the owner sets its own. */
    public S method_11664() { return states.get(0); }

    @Override
    public String toString() { return "StateDefinition{block=" + owner + ", properties=" + properties.keySet() + "}"; }

    /** Factory (class_2691): makes one state of the owner from its property values. */
    public interface class_2691<O, S> {
        S create(O owner, ImmutableMap<class_2769<?>, Comparable<?>> entries);
    }

    /** StateManager.Builder */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> namedProperties = new HashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        /** add */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                if (property.method_11898().size() <= 1) throw new IllegalArgumentException(owner + " attempted use property " + property.method_11899() + " with <= 1 possible values");
                // A duplicate name replaces the earlier property and names go unchecked;
                // Minecraft's builder throws IllegalArgumentException for a duplicate and for
                // names that aren't lowercase letters, digits and underscores.
                namedProperties.put(property.method_11899(), property);
            }
            return this;
        }

        /** build */
        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2691<O, S> factory) {
            return new class_2689<>(defaultStateGetter, owner, factory, namedProperties);
        }
    }
}
