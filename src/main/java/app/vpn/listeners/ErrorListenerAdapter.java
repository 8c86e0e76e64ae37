/*
 * Each error becomes one executor task that calls onError on every listener, in list order.
 */
package app.vpn.listeners;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.core.callbacks.ErrorListener;
import app.core.logging.TagLogger;
import app.vpn.ExecutorWrapper;

import java.util.List;

/**
 * Passes each error on to the listeners, on the executor.
 */
public class ErrorListenerAdapter implements ErrorListener {
    public final List<ErrorListener> listeners;
    public final ExecutorWrapper executor;

    public ErrorListenerAdapter(List<ErrorListener> listeners, TagLogger logger, ExecutorWrapper executor) {
        this.listeners = listeners;
        this.executor = executor;
    }

    @Override
    public void onError(VpnException e) {
        executor.execute(() -> {
            // The list is read when the task runs, not when the error arrives.
            for (ErrorListener l : listeners) {
                l.onError(e);
            }
        });
    }
}
