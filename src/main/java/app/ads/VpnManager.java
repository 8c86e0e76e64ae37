/*
 * A process-wide singleton tracks the VPN state for the UI. Its constructor registers with
 * VpnStateListeners, and every state change or error goes through setState. setState posts to the
 * main thread and notifies the listeners only when the state differs from the last one. Sessions
 * start through the SDK's controller with selectedRegion's country code; reconnect chains a stop
 * and then a start.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.vpnsdk.core.VpnSdk;
import com.vpnsdk.partner.api.data.RegionItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.SdkStarter;
import app.vpn.VpnController;
import app.vpn.core.callback.CompletionCallback;
import app.vpn.VpnStateListeners;

/**
 * The app's side of the VPN: the session to the selected region ("" = optimal) and the last VPN state, which
 * the listeners are told of on the main thread when it changes.
 */
public class VpnManager {
    public interface StateListener {
        void onStateChanged(VPNState state);
    }

    public static VpnManager instance;
    /**
     * The list is copy-on-write, so a listener may add or remove listeners during a notification
     * loop without a ConcurrentModificationException.
     */
    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    public VPNState state = VPNState.IDLE;
    /**
     * The empty country code is passed as the virtual location until a region is picked.
     */
    public RegionItem selectedRegion = new RegionItem("");
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized VpnManager getInstance() {
        if (instance == null) instance = new VpnManager();
        return instance;
    }

    private VpnManager() {
        VpnStateListeners.add(new app.core.callbacks.StateListener() {
            @Override
            public void vpnStateChanged(VPNState vpnState) {
                setState(vpnState);
            }

            @Override
            public void vpnError(VpnException e) {
                setState(VPNState.ERROR);
            }
        });
    }

    void setState(VPNState vpnState) {
        // setState writes state only inside posted tasks, so those writes run on the main thread
        // in the order they were posted.
        main.post(() -> {
            // The state listener, its error call and a failed start's callback can report the same state.
            if (state == vpnState) return;
            state = vpnState;
            for (StateListener listener : listeners) listener.onStateChanged(vpnState);
        });
    }

    private static VpnController controller() {
        return VpnSdk.getInstance().getVpnController();
    }

    /** Connects to the selected region. */
    public void startSession() {
        start(new VpnCallback(this));
    }

    private void start(CompletionCallback callback) {
        // The config carries the transport from SdkStarter, the selected region's country code and
        // a fixed reason string.
        controller().start(new SessionConfig.Builder().withTransport(SdkStarter.TRANSPORT)
                .withVirtualLocation(selectedRegion.countryCode).withReason("m_ui").build(), callback);
    }

    /** Ends the session; the disconnect passes null, reconnect the step that starts it again. */
    public void refreshSession(CompletionCallback callback) {
        // A null callback is swapped for CompletionCallback.EMPTY, so the controller always
        // receives a non-null callback.
        controller().stop(callback != null ? callback : CompletionCallback.EMPTY);
    }

    /** Stops the session and starts it again with the selected region. */
    public void reconnect(VpnCallback callback) {
        refreshSession(new CompletionCallback() {
            @Override
            public void complete() {
                // This runs only after the stop reports completion, so the new start is never
                // issued while the stop is still in progress.
                start(callback);
            }

            @Override
            public void error(VpnException e) {
                callback.error(e);
            }
        });
    }
}
