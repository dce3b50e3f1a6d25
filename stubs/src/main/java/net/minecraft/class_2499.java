// Stand-in for Minecraft's net.minecraft.nbt.NbtList (intermediary class_2499).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints through AbstractList's toString, as [a, b] with each element's own text, not as the
 * game's SNBT form [a,b].
 */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    private byte elementType;

    /** The type of the elements, 0 while empty. */
    public byte method_10601() {
        return values.isEmpty() ? 0 : elementType;
    }

    @Override
    public class_2520 get(int index) { return values.get(index); }

    @Override
    public int size() { return values.size(); }

    @Override
    public class_2520 set(int index, class_2520 element) {
        check(element);
        return values.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        check(element);
        values.add(index, element);
    }

    @Override
    public class_2520 remove(int index) { return values.remove(index); }

    private void check(class_2520 element) {
        if (!values.isEmpty() && element.method_10711() != elementType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711()
                    + " to list of " + elementType);
        }
        elementType = element.method_10711();
    }

    /** getCompound */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** getString */
    public String method_10608(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2519 s ? s.method_10714() : "";
    }

    @Override
    public byte method_10711() { return LIST_TYPE; }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 v : values) copy.add(v.method_10707());
        return copy;
    }
}
