/*
 * Bolts continuation that passes a finished credentials task and the stored listener to
 * notifyResult, then yields null.
 */
package app.vpn.credentials;

import app.vpn.callbacks.CredentialsListener;
import bolts.Continuation;
import bolts.Task;

public final class ResultForwarder implements Continuation {

    public final CredentialsListener callback;

    public ResultForwarder(CredentialsListener callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) throws Exception {
        VpnCredentialsSource.notifyResult(callback, task);
        return null;
    }
}
