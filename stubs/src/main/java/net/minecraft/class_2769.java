// Stand-in for Minecraft's net.minecraft.state.property.Property (intermediary class_2769).
package net.minecraft;

import java.util.Collection;

public abstract class class_2769<T extends Comparable<T>> {
    private final Class<T> type;
    private final String name;

    protected class_2769(String name, Class<T> type) {
        this.type = type;
        this.name = name;
    }

    /** getName */
    public String method_11899() { return name; }

    /** getType */
    public Class<T> method_11902() { return type; }

    /** getValues */
    public abstract Collection<T> method_11898();

    /** name: the value as written in a state string. */
    public abstract String method_11901(T value);

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + name + ", clazz=" + type + ", values=" + method_11898() + "}"; }
}
