/*
 * Each method has a default that writes to android.util.Log, so LOGCAT, which overrides nothing,
 * is a plain logcat sink.
 */
package app.vpn.partner.logging.internal;

import android.util.Log;

/**
 * Where TagLogger lines go; by default to the Android log. LOGCAT is the sink in place before UnifiedVpnSdk
 * installs its own.
 */
public interface LogDelegate {
    LogDelegate LOGCAT = new LogDelegate() {
    };

    default void debug(String tag, String message) {
        Log.d(tag, message);
    }

    default void warn(String tag, Throwable t) {
        Log.w(tag, t);
    }

    default void error(String tag, Throwable t) {
        // The message is the throwable's string form, or "null" when t is null.
        Log.e(tag, String.valueOf(t), t);
    }
}
