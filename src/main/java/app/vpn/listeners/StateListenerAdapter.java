/*
 * Logs each state change at debug level and each error as a warning, on the calling thread. It
 * then queues one executor task that calls the matching method on every listener, in list order.
 */
package app.vpn.listeners;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.core.callbacks.StateListener;
import app.core.logging.TagLogger;
import app.vpn.ExecutorWrapper;

import java.util.List;

/**
 * Passes each state change and error on to the listeners, on the executor.
 */
public class StateListenerAdapter implements StateListener {
    public final List<StateListener> listeners;
    public final TagLogger logger;
    public final ExecutorWrapper executor;

    public StateListenerAdapter(List<StateListener> listeners, TagLogger logger, ExecutorWrapper executor) {
        this.listeners = listeners;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public void vpnStateChanged(VPNState state) {
        logger.debug("state " + state);
        executor.execute(() -> {
            for (StateListener l : listeners) {
                l.vpnStateChanged(state);
            }
        });
    }

    @Override
    public void vpnError(VpnException e) {
        logger.warn(e);
        // Errors go through the same executor as state changes, so with a sequential executor
        // listeners see both in the order they arrived.
        executor.execute(() -> {
            for (StateListener l : listeners) {
                l.vpnError(e);
            }
        });
    }
}
