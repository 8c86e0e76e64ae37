// Stand-in for the VPN vendor SDK's session config: session id, transport, start reason and country.
package com.anchorfree.sdk;

import java.util.UUID;

public class SessionConfig {
    public final String sessionId;
    public final String transport;
    public final String virtualLocation;
    public String reason;

    SessionConfig(String sessionId, String transport, String virtualLocation, String reason) {
        this.sessionId = sessionId;
        this.transport = transport;
        this.virtualLocation = virtualLocation;
        this.reason = reason;
    }

    public static SessionConfig empty() {
        return new SessionConfig("", "", "", "");
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTransport() {
        return transport;
    }

    public String getVirtualLocation() {
        return virtualLocation;
    }

    public void updateReason(String reason) {
        this.reason = reason;
    }

    public static class Builder {
        private String transport = "";
        private String virtualLocation = "";
        private String reason = "";

        public Builder withTransport(String transport) {
            this.transport = transport;
            return this;
        }

        public Builder withVirtualLocation(String countryCode) {
            this.virtualLocation = countryCode;
            return this;
        }

        public Builder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        /** Each built config is a new session with its own id. */
        public SessionConfig build() {
            return new SessionConfig(UUID.randomUUID().toString(), transport, virtualLocation, reason);
        }
    }
}
