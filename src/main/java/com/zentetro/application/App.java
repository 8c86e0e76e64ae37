/*
 * Application class that keeps a static reference to itself, sets up multidex and, on creation,
 * wires the VPN layer. Services are registered, a UnifiedVpnSdk goes into SdkHolder, then VpnSdk
 * is initialised with the carrier id and base URL from resources and UI callback mode.
 */
package com.zentetro.application;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.vpnsdk.core.VpnSdk;

import app.vpn.SdkHolder;
import app.vpn.SdkStarter;
import app.vpn.UnifiedVpnSdk;
import app.vpn.VpnSdkCore;
import com.squareup.okhttp.OkHttpClient;

public class App extends MultiDexApplication {
    public static App instance;
    public static OkHttpClient httpClient = new OkHttpClient();

    public App() {
        instance = this;
    }

    @Override
    public void attachBaseContext(Context context) {
        // Installed before anything else so that classes from secondary dex files can be loaded
        // later.
        MultiDex.install(this);
        super.attachBaseContext(context);
    }

    /**
     * Starts the VPN layer before any activity inflates a view that reaches it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SdkStarter.registerServices(this);
        SdkHolder.instance = new UnifiedVpnSdk(this);
        VpnSdk.init(new VpnSdkCore(new ClientInfo(getString(R.string.vpn_carrier_id), getString(R.string.vpn_base_url)),
                new UnifiedSDKConfig(UnifiedSDKConfig.CallbackMode.UI)));
    }
}
