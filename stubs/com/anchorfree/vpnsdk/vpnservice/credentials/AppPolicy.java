// Stand-in for the VPN vendor SDK's per-app routing policy (gson): which apps go through the VPN.
package com.anchorfree.vpnsdk.vpnservice.credentials;

import java.util.ArrayList;
import java.util.List;

public class AppPolicy {
    public static final int POLICY_ALL = 0;

    public int policy;
    public List<String> apps;

    public AppPolicy(int policy, List<String> apps) {
        this.policy = policy;
        this.apps = apps;
    }

    public static AppPolicy defaultPolicy() {
        return new AppPolicy(POLICY_ALL, new ArrayList<>());
    }
}
