/*
 * Exposes the wrapped ServiceRuntime's last known VPN state as a Bolts task.
 */
package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.core.remote.ServiceRuntime;
import bolts.Task;

/**
 * Holds the runtime that talks to the VPN service.
 */
public class SettingsStore {
    public final ServiceRuntime runtime;

    public SettingsStore(ServiceRuntime runtime) {
        this.runtime = runtime;
    }

    /** The last state the runtime heard from the service, or null before the first one. */
    public Task<VPNState> getTaskRunner() {
        // Task.forResult returns an already completed task holding the value read now; states that
        // arrive later are not reflected in it.
        return Task.forResult(runtime.lastState);
    }
}
