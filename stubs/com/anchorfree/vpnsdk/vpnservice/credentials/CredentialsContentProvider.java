// Stand-in for the VPN vendor SDK's credentials provider: holds the source the VPN service loads credentials from.
package com.anchorfree.vpnsdk.vpnservice.credentials;

import app.vpn.service.credentials.CredentialsSource;

public class CredentialsContentProvider {
    private static volatile CredentialsSource source;

    public static void setCredentialsSource(CredentialsSource credentialsSource) {
        source = credentialsSource;
    }

    public static CredentialsSource getCredentialsSource() {
        return source;
    }
}
