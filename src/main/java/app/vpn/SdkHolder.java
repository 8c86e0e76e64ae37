/*
 * Static, publicly writable slot for a UnifiedVpnSdk; the private constructor stops the class
 * being instantiated.
 */
package app.vpn;

public final class SdkHolder {
    public static UnifiedVpnSdk instance;

    private SdkHolder() {
    }
}
