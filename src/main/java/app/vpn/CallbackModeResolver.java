/*
 * Every mode resolves to the bolts UI-thread executor, so callbacks reach the main thread whatever
 * mode is passed, including null.
 */
package app.vpn;

import com.anchorfree.sdk.UnifiedSDKConfig;

import bolts.Task;

import java.util.concurrent.Executor;

public final class CallbackModeResolver {
    private CallbackModeResolver() {
    }

    /** The executor callbacks are delivered on: the main thread, as UI (the one mode) asks. */
    public static Executor resolve(UnifiedSDKConfig.CallbackMode mode) {
        return Task.UI_THREAD_EXECUTOR;
    }
}
