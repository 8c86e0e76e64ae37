/*
 * ServiceRuntime calls vpnStateChanged for each state report, and calls vpnError after the error
 * listeners; VpnManager implements it to feed setState.
 */
package app.core.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

/**
 * Hears every VPN state change and every VPN error.
 */
public interface StateListener {
    void vpnStateChanged(VPNState state);

    void vpnError(VpnException e);
}
