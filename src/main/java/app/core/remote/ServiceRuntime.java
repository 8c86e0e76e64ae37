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
import d.b.d.h_2;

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
    public final Executor callbackExecutor = h_2.k;
    public final LocalVpnService service = new LocalVpnService(this);
    public volatile VPNState lastState;

    public h_2<LocalVpnService> connectService() {
        return h_2.n(service);
    }

    public static VPNState getState(h_2<?> task) {
        return ((LocalVpnService) task.p()).getState();
    }

    public static Credentials getCredentials(h_2<?> task) {
        return ((LocalVpnService) task.p()).getCredentials();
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
        for (EventListener l : connectionListeners) {
            l.onEvent(new VpnStateEvent(state));
        }
        for (StateListener l : stateListeners) {
            l.vpnStateChanged(state);
        }
    }

    @Override
    public void onError(VpnException e) {
        for (ErrorListener l : errorListeners) {
            l.onError(e);
        }
        for (StateListener l : stateListeners) {
            l.vpnError(e);
        }
    }
}
