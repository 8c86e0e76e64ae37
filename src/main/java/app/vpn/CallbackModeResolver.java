package app.vpn;

import com.anchorfree.sdk.UnifiedSDKConfig;

import d.b.d.h_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CallbackModeResolver {
    private CallbackModeResolver() {
    }

    /** The executor callbacks are delivered on: the main thread in UI mode, otherwise a background thread. */
    public static Executor resolve(UnifiedSDKConfig.CallbackMode mode) {
        return mode == UnifiedSDKConfig.CallbackMode.UI ? h_2.k : Executors.newSingleThreadExecutor();
    }
}
