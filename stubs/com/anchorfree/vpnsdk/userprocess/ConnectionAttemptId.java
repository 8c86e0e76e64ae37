// Stand-in for the VPN vendor SDK's connection attempt id.
package com.anchorfree.vpnsdk.userprocess;

public class ConnectionAttemptId {
    public final String id;

    public ConnectionAttemptId(String id) {
        this.id = id;
    }
}
