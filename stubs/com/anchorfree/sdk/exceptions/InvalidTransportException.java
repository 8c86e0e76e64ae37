// Stand-in for the VPN vendor SDK's error for a transport that is not configured.
package com.anchorfree.sdk.exceptions;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public class InvalidTransportException extends VpnException {
    public InvalidTransportException() {
        super("Invalid transport", null);
    }
}
