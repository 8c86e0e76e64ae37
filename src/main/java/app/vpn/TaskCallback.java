/*
 * Bridges the push-style Callback to a Bolts Task, so callers can chain work on the outcome.
 */
package app.vpn;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.core.callbacks.Callback;
import bolts.TaskCompletionSource;

/**
 * Exposes a callback's result or error as the task completionSource.getTask().
 */
public class TaskCallback<T> implements Callback<T> {
    public final TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();

    @Override
    public void onStateChanged(T value) {
        // The trySet calls complete the task only once: whichever of a result or an error arrives
        // first wins, and later calls are ignored.
        completionSource.trySetResult(value);
    }

    @Override
    public void onError(VpnException e) {
        completionSource.trySetError(e);
    }
}
