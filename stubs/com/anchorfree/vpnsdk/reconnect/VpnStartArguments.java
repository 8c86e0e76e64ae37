// Stand-in for the VPN vendor SDK's stored start parameters (gson).
package com.anchorfree.vpnsdk.reconnect;

import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;

public class VpnStartArguments {
    public AppPolicy appPolicy;
    public String reason;
    public String location;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public AppPolicy appPolicy;
        public String reason;
        public String location;

        public VpnStartArguments build() {
            VpnStartArguments a = new VpnStartArguments();
            a.appPolicy = appPolicy;
            a.reason = reason;
            a.location = location;
            return a;
        }
    }
}
