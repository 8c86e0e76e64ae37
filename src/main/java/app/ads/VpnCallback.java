/*
 * Success needs no action here, because state changes arrive through the listener the manager
 * registers. Only the error path acts: it goes through setState, which posts the change to the
 * main thread.
 */
package app.ads;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.vpn.core.callback.CompletionCallback;

/**
 * Completion of a VPN start or restart: a failure puts the manager in the ERROR state.
 */
public class VpnCallback implements CompletionCallback {
    private final VpnManager manager;

    public VpnCallback(VpnManager manager) {
        this.manager = manager;
    }

    @Override
    public void complete() {
    }

    @Override
    public void error(VpnException e) {
        manager.setState(VPNState.ERROR);
    }
}
