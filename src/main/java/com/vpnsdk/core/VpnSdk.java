/*
 * init stores the components in a volatile field, so getInstance on any thread sees the latest
 * value. It returns null before init.
 */
package com.vpnsdk.core;

import app.vpn.SdkComponents;

/**
 * Public face of the VPN layer: the SdkComponents set at the start.
 */
public final class VpnSdk {
    private static volatile SdkComponents instance;

    private VpnSdk() {
    }

    public static void init(SdkComponents components) {
        instance = components;
    }

    public static SdkComponents getInstance() {
        return instance;
    }
}
