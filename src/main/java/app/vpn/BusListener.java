/*
 * Receives each object posted to an EventBus, on the posting thread.
 */
package app.vpn;

public interface BusListener {
    void onEvent(Object event);
}
