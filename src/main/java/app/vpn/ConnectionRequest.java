/*
 * A mutable holder that is serialized to JSON for the VPN service's start extras; the constructor
 * sets both config fields to the same object.
 */
package app.vpn;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

/**
 * What the VPN service hands to the credentials chain for one start: the session config, the client and
 * whether this is a reconnect or a retry. startArguments is the same session config, set by RequestParser.
 */
public class ConnectionRequest {
    public SessionConfig sessionConfig;
    /**
     * Marked transient, so Gson leaves it out of the JSON; after parsing, it stays null until
     * something sets it.
     */
    public transient SessionConfig startArguments;
    public ClientInfo clientInfo;
    public boolean reconnect;
    public boolean retry;

    public ConnectionRequest(SessionConfig sessionConfig, ClientInfo clientInfo, boolean reconnect, boolean retry) {
        this.sessionConfig = sessionConfig;
        this.startArguments = sessionConfig;
        this.clientInfo = clientInfo;
        this.reconnect = reconnect;
        this.retry = retry;
    }
}
