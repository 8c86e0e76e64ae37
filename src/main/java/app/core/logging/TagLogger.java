/*
 * Each instance fixes one tag and forwards its debug, warn and error calls to the static logger.
 * Replacing logger therefore redirects every instance at once; it starts as LogDelegate.LOGCAT.
 */
package app.core.logging;

import app.vpn.partner.logging.internal.LogDelegate;

/**
 * Logs under one tag through the shared sink in logger.
 */
public class TagLogger {
    public static LogDelegate logger = LogDelegate.LOGCAT;

    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        logger.debug(tag, message);
    }

    public void warn(Throwable t) {
        logger.warn(tag, t);
    }

    public void error(Throwable t) {
        logger.error(tag, t);
    }
}
