/*
 * Immutable view of one VPN session. The constructor copies the eight Builder fields, so later
 * writes to the Builder leave a built state unchanged, though the referenced objects themselves
 * are shared.
 */
package app.vpn;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

/**
 * Snapshot of the VPN session, copied from a filled Builder.
 */
public class SessionState {
    public final ConnectionStatus connectionStatus;
    public final VPNState vpnState;
    public final SessionConfig config;
    public final String transportKey;
    public final ClientInfo clientInfo;
    public final String carrierId;
    public final String transport;
    public final Credentials credentials;

    public SessionState(Builder builder) {
        connectionStatus = builder.connectionStatus;
        vpnState = builder.vpnState;
        config = builder.config;
        transportKey = builder.transportKey;
        clientInfo = builder.clientInfo;
        carrierId = builder.carrierId;
        transport = builder.transport;
        credentials = builder.credentials;
    }

    /**
     * Fields are public and start null. Nothing is checked, so an unset field stays null in the
     * snapshot; VpnNotifier.show copes with a null carrierId or vpnState.
     */
    public static class Builder {
        public ConnectionStatus connectionStatus;
        public VPNState vpnState;
        public SessionConfig config;
        public String transportKey;
        public ClientInfo clientInfo;
        public String carrierId;
        public String transport;
        public Credentials credentials;
    }
}
