/*
 * Wraps a Backend for the controller; its constructor takes only the backend.
 */
package app.vpn;

import androidx.annotation.NonNull;

/**
 * Made by VpnSdkCore with its backend for the VPN controller; no call reaches it.
 */
public class BackendAdapter {
    public BackendAdapter(@NonNull Backend backend) {
    }
}
