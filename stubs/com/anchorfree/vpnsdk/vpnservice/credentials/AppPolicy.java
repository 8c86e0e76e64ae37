// Stand-in for the VPN vendor SDK's per-app routing policy (gson); only its default is asked for.
package com.anchorfree.vpnsdk.vpnservice.credentials;

public class AppPolicy {
    public static AppPolicy defaultPolicy() {
        return new AppPolicy();
    }
}
