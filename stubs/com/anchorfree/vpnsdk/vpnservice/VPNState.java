// Stand-in for the VPN vendor SDK's VPN state enum (order fixed by the ordinals the UI switches on).
package com.anchorfree.vpnsdk.vpnservice;

public enum VPNState {
    IDLE, CONNECTED, UNKNOWN, DISCONNECTING, CONNECTING_VPN, CONNECTING_PERMISSIONS, CONNECTING_CREDENTIALS, PAUSED, ERROR
}
