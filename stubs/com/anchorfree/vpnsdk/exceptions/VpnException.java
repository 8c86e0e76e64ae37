// Stand-in for the VPN vendor SDK's base exception.
package com.anchorfree.vpnsdk.exceptions;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }

    public VpnException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The throwable itself when it is a VpnException, otherwise a VpnException wrapping it. */
    public static VpnException cast(Throwable t) {
        return t instanceof VpnException ? (VpnException) t : new VpnException(String.valueOf(t), t);
    }
}
