/*
 * Fans each service event out to two places: an executor task that calls every listener, and the
 * EventBus.
 */
package app.vpn.listeners;

import app.core.callbacks.EventListener;
import app.core.logging.TagLogger;
import app.vpn.EventBus;
import app.vpn.ExecutorWrapper;

import java.util.List;

/**
 * Passes each service event on to the listeners on the executor, and posts it on the event bus.
 */
public class ConnectionListenerAdapter implements EventListener {
    public final List<EventListener> listeners;
    public final EventBus eventBus;
    public final TagLogger logger;
    public final ExecutorWrapper executor;

    public ConnectionListenerAdapter(List<EventListener> listeners, EventBus eventBus, TagLogger logger, ExecutorWrapper executor) {
        this.listeners = listeners;
        this.eventBus = eventBus;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public void onEvent(Object event) {
        logger.debug("event " + event);
        executor.execute(() -> {
            // The list is read when the task runs, so a listener added after the event was queued
            // still gets it.
            for (EventListener l : listeners) {
                l.onEvent(event);
            }
        });
        // The post happens on the calling thread right after the task is handed to the executor,
        // not inside that task.
        eventBus.post(event);
    }
}
