package app.vpn;

import app.vpn.tasks.Continuation;
import app.vpn.tasks.Task;

public final class ConnectCallback implements Continuation {
    public final SessionState.Builder callback;

    public ConnectCallback(SessionState.Builder callback) {
        this.callback = callback;
    }

    @Override
    public final Object apply(Task proxy) throws Exception {
        UnifiedVpnSdk.applyVpnState(callback, proxy);
        return callback;
    }
}
