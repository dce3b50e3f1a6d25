// Stand-in for Fabric API's net.fabricmc.fabric.impl.base.event.ArrayBackedEvent: the invoker is rebuilt over all listeners on each register.
package net.fabricmc.fabric.impl.base.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.event.Event;

public final class ArrayBackedEvent<T> extends Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] handlers;

    @SuppressWarnings("unchecked")
    public ArrayBackedEvent(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.handlers = (T[]) Array.newInstance(type, 0);
        this.invoker = invokerFactory.apply(handlers);
    }

    /**
     * A null listener is accepted here, unlike Fabric API, which throws; listeners() then fails,
     * since List.of rejects null.
     */
    @Override
    public synchronized void register(T listener) {
        handlers = Arrays.copyOf(handlers, handlers.length + 1);
        handlers[handlers.length - 1] = listener;
        invoker = invokerFactory.apply(handlers);
    }

    /** The registered listeners, in order. */
    public List<T> listeners() {
        return List.of(handlers);
    }
}
