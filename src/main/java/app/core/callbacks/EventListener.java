/*
 * Receives events as plain Objects, so listeners must cast them; ServiceRuntime sends a fresh
 * event object for each state change.
 */
package app.core.callbacks;

/**
 * Hears the events of the VPN service (VpnStateEvent).
 */
public interface EventListener {
    void onEvent(Object event);
}
