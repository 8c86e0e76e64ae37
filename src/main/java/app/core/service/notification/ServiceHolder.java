/*
 * Holds one shared VpnNotifier in a static field; the class cannot be instantiated.
 */
package app.core.service.notification;

import app.vpn.VpnNotifier;

public final class ServiceHolder {
    public static VpnNotifier instance;

    private ServiceHolder() {
    }
}
