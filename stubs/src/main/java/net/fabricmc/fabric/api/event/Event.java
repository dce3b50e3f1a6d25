// Stand-in for Fabric API's net.fabricmc.fabric.api.event.Event: listeners registered in order, called through the invoker.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
