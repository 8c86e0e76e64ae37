/*
 * A LogDelegate made from a Gson instance and the VPN preference store.
 */
package app.core;

import app.vpn.PreferenceStore;
import app.vpn.partner.logging.internal.LogDelegate;
import com.google.gson.Gson;

/**
 * The log sink UnifiedVpnSdk installs for TagLogger; it writes to the Android log.
 */
public class ClientRegistry implements LogDelegate {
    public ClientRegistry(Gson gson, PreferenceStore preferences) {
    }
}
