/*
 * Continuation that hands the finished task and the stored builder to UnifiedVpnSdk.applyVpnState,
 * then yields that same builder to the next step.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

public final class ConnectCallback implements Continuation {
    public final SessionState.Builder callback;

    public ConnectCallback(SessionState.Builder callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task proxy) throws Exception {
        UnifiedVpnSdk.applyVpnState(callback, proxy);
        return callback;
    }
}
