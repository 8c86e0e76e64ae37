// Stand-in for the VPN vendor SDK's bus event telling the new VPN state.
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.vpnservice.VPNState;

public class VpnStateEvent {
    public final VPNState vpnState;

    public VpnStateEvent(VPNState vpnState) {
        this.vpnState = vpnState;
    }
}
