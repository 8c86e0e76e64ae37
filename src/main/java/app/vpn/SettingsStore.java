package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.core.remote.ServiceRuntime;
import d.b.d.h_2;

/**
 * Holds the runtime that talks to the VPN service.
 */
public class SettingsStore {
    public final ServiceRuntime runtime;

    public SettingsStore(ServiceRuntime runtime) {
        this.runtime = runtime;
    }

    /** The last state the runtime heard from the service, or null before the first one. */
    public h_2<VPNState> getTaskRunner() {
        return h_2.n(runtime.lastState);
    }
}
