package app.core.callbacks;

/**
 * Hears the events of the VPN service (VpnStateEvent, StateSwitchEvent).
 */
public interface EventListener {
    void onEvent(Object event);
}
