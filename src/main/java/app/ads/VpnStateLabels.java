/*
 * An EnumMap from each VPNState to a string resource id, filled in the constructor, so looking up
 * a state gives the label to show. A state without an entry gives null, so every state that can be
 * shown must be put here.
 */
package app.ads;

import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.zentetro.application.R;

import java.util.EnumMap;

/**
 * The home screen's label string for every VPN state.
 */
public class VpnStateLabels extends EnumMap<VPNState, Integer> {
    public VpnStateLabels(VpnManager manager) {
        super(VPNState.class);
        put(VPNState.IDLE, R.string.state_idle);
        put(VPNState.CONNECTED, R.string.state_connected);
        put(VPNState.UNKNOWN, R.string.state_unknown);
        put(VPNState.DISCONNECTING, R.string.state_disconnecting);
        put(VPNState.CONNECTING_VPN, R.string.state_connecting_vpn);
        put(VPNState.CONNECTING_PERMISSIONS, R.string.state_connecting_permissions);
        put(VPNState.CONNECTING_CREDENTIALS, R.string.state_connecting_credentials);
        put(VPNState.PAUSED, R.string.state_paused);
        put(VPNState.ERROR, R.string.state_error);
    }
}
