// Stand-in for the VPN vendor SDK's bus event of a state switch: the previous state and the session's client.
package com.anchorfree.sdk;

import android.util.Pair;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public class StateSwitchEvent {
    public final Pair<VPNState, ClientInfo> a;

    public StateSwitchEvent(Pair<VPNState, ClientInfo> a) {
        this.a = a;
    }
}
