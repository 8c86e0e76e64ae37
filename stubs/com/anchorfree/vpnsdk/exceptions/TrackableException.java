// Stand-in for the VPN vendor SDK's VpnException that carries tracking data.
package com.anchorfree.vpnsdk.exceptions;

import java.util.Map;

public class TrackableException extends VpnException {
    public final Map<String, String> trackingData;

    public TrackableException(Map<String, String> trackingData, VpnException cause) {
        super(cause.getMessage(), cause);
        this.trackingData = trackingData;
    }
}
