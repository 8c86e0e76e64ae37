/*
 * Wraps one LocalVpnService that is created with this object as its listener, so the service's
 * state and error reports arrive in onStateChanged and onError. start and stop pass a completion
 * consumer straight through to the service. getState and getCredentials read from the service
 * carried in a task, such as the one connectService returns. The listener lists are copy-on-write,
 * so a listener can register during a callback.
 */
package app.core.remote;

import android.os.Bundle;

import com.anchorfree.sdk.VpnStateEvent;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.LocalVpnService;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

import app.core.callbacks.ErrorListener;
import app.core.callbacks.EventListener;
import app.core.callbacks.StateListener;
import bolts.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Client side of the VPN service: starts and stops it, reads its state and credentials, and fans its reports out
 * to the three listener lists (events: VpnStateEvent).
 */
public class ServiceRuntime implements LocalVpnService.Listener {
    public final List<EventListener> connectionListeners = new CopyOnWriteArrayList<>();
    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    public final Executor callExecutor = Executors.newSingleThreadExecutor();
    public final Executor callbackExecutor = Task.UI_THREAD_EXECUTOR;
    public final LocalVpnService service = new LocalVpnService(this);
    /**
     * Volatile because it is written from the service's reporting call and may be read on other
     * threads; it is null until the first report.
     */
    public volatile VPNState lastState;

    public Task<LocalVpnService> connectService() {
        return Task.forResult(service);
    }

    /**
     * The task's result must be a LocalVpnService, otherwise the cast throws ClassCastException.
     */
    public static VPNState getState(Task<?> task) {
        return ((LocalVpnService) task.getResult()).getState();
    }

    public static Credentials getCredentials(Task<?> task) {
        return ((LocalVpnService) task.getResult()).getCredentials();
    }

    public void start(Bundle extras, Consumer<VpnException> done) {
        service.start("vpn", extras, done);
    }

    public void stop(Consumer<VpnException> done) {
        service.stop(done);
    }

    @Override
    public void onStateChanged(VPNState state) {
        lastState = state;
        // Event listeners are told before state listeners, and each event listener gets its own
        // VpnStateEvent instance.
        for (EventListener l : connectionListeners) {
            l.onEvent(new VpnStateEvent(state));
        }
        for (StateListener l : stateListeners) {
            l.vpnStateChanged(state);
        }
    }

    @Override
    public void onError(VpnException e) {
        // Error listeners hear the failure first, then each state listener's vpnError is called;
        // lastState is left unchanged.
        for (ErrorListener l : errorListeners) {
            l.onError(e);
        }
        for (StateListener l : stateListeners) {
            l.vpnError(e);
        }
    }
}
