/*
 * Adds error to the inherited complete method. EMPTY implements both with empty bodies, for
 * callers that need no outcome.
 */
package app.vpn.core.callback;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.core.callbacks.CompletableCallback;

/**
 * Told when a start or stop has finished, or failed.
 */
public interface CompletionCallback extends CompletableCallback {
    CompletionCallback EMPTY = new CompletionCallback() {
        @Override
        public void complete() {
        }

        @Override
        public void error(VpnException e) {
        }
    };

    void error(VpnException e);
}
