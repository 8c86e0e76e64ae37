/*
 * Listeners live in a copy-on-write list, so a listener registered during a post misses that post;
 * a listener that throws stops delivery to the listeners after it.
 */
package app.vpn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted event to every registered listener in turn, on the posting thread.
 */
public class EventBus {
    public final List<BusListener> listeners = new CopyOnWriteArrayList<>();

    public void register(BusListener listener) {
        listeners.add(listener);
    }

    public void post(Object event) {
        for (BusListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
