/*
 * The listener joins the stateListeners of the instance returned by UnifiedVpnSdk.getInstance().
 */
package app.vpn;

import app.core.callbacks.StateListener;

/**
 * Where the UI joins the VPN layer's state listeners.
 */
public final class VpnStateListeners {
    private VpnStateListeners() {
    }

    public static void add(StateListener listener) {
        UnifiedVpnSdk.getInstance().stateListeners.add(listener);
    }
}
