// Stand-in for the VPN vendor SDK's configuration: the thread mode its callbacks are delivered in.
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    public enum CallbackMode { UI }

    private final CallbackMode mode;

    public UnifiedSDKConfig(CallbackMode mode) {
        this.mode = mode;
    }

    public CallbackMode getMode() {
        return mode;
    }
}
