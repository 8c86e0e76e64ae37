package app.vpn;

import d.b.l.m.a_2;
import d.b.l.m.h_2;

/**
 * Obfuscated static face of the VPN layer for the UI.
 */
public final class k5 {
    private k5() {
    }

    public static void a(h_2 listener) {
        UnifiedVpnSdk.getInstance().stateListeners.add(listener);
    }

    public static void c(a_2 callback) {
        VpnStateProvider.fetchState(callback);
    }
}
