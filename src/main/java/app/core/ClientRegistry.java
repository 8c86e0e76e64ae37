package app.core;

import app.vpn.PreferenceStore;
import app.vpn.partner.logging.internal.LogDelegate;
import d.k.d.k;

/**
 * The log sink UnifiedVpnSdk installs for TagLogger; it writes to the Android log.
 */
public class ClientRegistry implements LogDelegate {
    public final k gson;
    public final PreferenceStore preferences;

    public ClientRegistry(k gson, PreferenceStore preferences) {
        this.gson = gson;
        this.preferences = preferences;
    }

    @Override
    public void debug(String tag, String message) {
        LOGCAT.debug(tag, message);
    }

    @Override
    public void warn(String tag, Throwable t) {
        LOGCAT.warn(tag, t);
    }

    @Override
    public void error(String tag, Throwable t) {
        LOGCAT.error(tag, t);
    }
}
