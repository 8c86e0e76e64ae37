package app.vpn.credentials;

import app.vpn.callbacks.CredentialsListener;
import d.b.d.g_2;
import d.b.d.h_2;

/**
 * Hands the finished task to notifyResult for this listener and always returns null.
 */
public final class ResultForwarder implements g_2 {

    public final CredentialsListener callback;

    public ResultForwarder(CredentialsListener callback) {
        this.callback = callback;
    }

    @Override
    public final Object a(h_2 task) throws Exception {
        VpnCredentialsSource.notifyResult(callback, task);
        return null;
    }
}
