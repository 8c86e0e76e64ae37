/*
 * Pairs a Backend with a VpnController; VpnSdk.init stores one such instance for getInstance to
 * return.
 */
package app.vpn;

public interface SdkComponents {
    Backend getBackend();

    VpnController getVpnController();
}
