// Stand-in for the VPN vendor SDK's credentials response: the transport config and its extra parameters.
package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.os.Bundle;

public class CredentialsResponse {
    public final String config;
    public final Bundle customParams;
    public final Bundle trackingData;

    public CredentialsResponse(String config, Bundle customParams, Bundle trackingData) {
        this.config = config;
        this.customParams = customParams;
        this.trackingData = trackingData;
    }
}
