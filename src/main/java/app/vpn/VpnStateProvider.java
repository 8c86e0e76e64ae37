/*
 * Reads the VPN state asynchronously through the SDK's ServiceRuntime and reports it to a
 * Callback.
 */
package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.LocalVpnService;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.core.remote.ServiceRuntime;
import app.vpn.core.callback.Callback;
import common.util.SdkUtils;
import bolts.Task;

public final class VpnStateProvider {
    private VpnStateProvider() {
    }

    /** Asks the VPN service for its state and gives it to the callback on the runtime's callback executor. */
    public static void fetchState(Callback callback) {
        ServiceRuntime runtime = UnifiedVpnSdk.getInstance().sdkServices.runtime;
        Task<LocalVpnService> service = runtime.connectService();
        // onSuccess runs getState on callExecutor only when the connection succeeded. A failure
        // skips it and flows on to deliverState, which calls onError on callbackExecutor.
        service.onSuccess(ServiceRuntime::getState, runtime.callExecutor)
                .continueWith(task -> SdkUtils.deliverState(callback, task), runtime.callbackExecutor, null);
    }
}
