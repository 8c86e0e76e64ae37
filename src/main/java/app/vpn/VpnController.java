/*
 * Starts a session from a SessionConfig or stops it, reporting the outcome to the given
 * CompletionCallback.
 */
package app.vpn;

import com.anchorfree.sdk.SessionConfig;

import app.vpn.core.callback.CompletionCallback;

public interface VpnController {
    void start(SessionConfig config, CompletionCallback callback);

    void stop(CompletionCallback callback);
}
