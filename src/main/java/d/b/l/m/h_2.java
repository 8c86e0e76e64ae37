package d.b.l.m;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.core.callbacks.StateListener;

/**
 * Obfuscated name of the VPN state listener: d = state change, e = error.
 */
public interface h_2 extends StateListener {
    void d(VPNState state);

    void e(VpnException e);

    @Override
    default void vpnStateChanged(VPNState state) {
        d(state);
    }

    @Override
    default void vpnError(VpnException e) {
        e(e);
    }
}
