/*
 * Gets the current VPN state after a switch event and, when the event began from CONNECTED and the
 * state is now IDLE, loads the stored session config on the transport repository's executor and
 * starts the VPN controller of the given VpnSdkCore again.
 */
package app.vpn;

import androidx.annotation.NonNull;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.StateSwitchEvent;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.vpn.core.callback.Callback;
import app.vpn.core.callback.CompletionCallback;
import bolts.Task;

public class VpnStateListener implements Callback {
    public final VpnSdkCore vpnSdkCore;
    public final StateSwitchEvent stateSwitchEvent;

    public VpnStateListener(VpnSdkCore vpnSdkCore, StateSwitchEvent stateSwitchEvent) {
        this.vpnSdkCore = vpnSdkCore;
        this.stateSwitchEvent = stateSwitchEvent;
    }

    @Override public void onStateChanged(@NonNull Object state) {
        // The callback gets a plain Object, so this cast expects a VPNState and throws if anything
        // else is passed.
        VPNState vpnState = (VPNState) state;
        // A connected session went idle: start it again with the stored session config.
        if (stateSwitchEvent.a.first == VPNState.CONNECTED && vpnState == VPNState.IDLE) {
            TransportRepository transportRepository = UnifiedVpnSdk.getInstance().vpnController;
            // Loading runs on the repository's executor, and the continuation then starts the
            // session; when no config comes back, nothing is restarted.
            Task.call(() -> transportRepository.loadSessionConfig(), transportRepository.executor)
                    .continueWith(result -> {
                        SessionConfig config = result.getResult();
                        if (config != null) {
                            // The config is marked with reason "a_network" before it is handed to
                            // start, with an empty completion callback.
                            config.updateReason("a_network");
                            vpnSdkCore.vpnService.start(config, CompletionCallback.EMPTY);
                        }
                        return null;
                    });
        }
    }

    /**
     * Errors while fetching the state are ignored, so no restart is tried.
     */
    @Override public void onError(@NonNull VpnException throwable) {

    }
}
