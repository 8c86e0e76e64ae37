// Stand-in for the VPN vendor SDK's service-side credentials: the transport config and the response's extras.
package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.os.Bundle;

public class Credentials {
    public final Bundle extras;
    public final String config;

    public Credentials(Bundle extras, String config) {
        this.extras = extras;
        this.config = config;
    }
}
