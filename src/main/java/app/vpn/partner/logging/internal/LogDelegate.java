package app.vpn.partner.logging.internal;

import android.util.Log;

/**
 * Where TagLogger lines go. LOGCAT writes them to the Android log.
 */
public interface LogDelegate {
    LogDelegate LOGCAT = new LogDelegate() {
        @Override
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void warn(String tag, Throwable t) {
            Log.w(tag, t);
        }

        @Override
        public void error(String tag, Throwable t) {
            Log.e(tag, String.valueOf(t), t);
        }
    };

    void debug(String tag, String message);

    void warn(String tag, Throwable t);

    void error(String tag, Throwable t);
}
