package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.LocalVpnService;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.core.remote.ServiceRuntime;
import app.vpn.core.callback.Callback;
import common.util.SdkUtils;
import d.b.d.h_2;
import d.b.d.h_2$c;

public final class VpnStateProvider {
    private VpnStateProvider() {
    }

    /** Asks the VPN service for its state and gives it to the callback on the runtime's callback executor. */
    public static void fetchState(Callback callback) {
        ServiceRuntime runtime = UnifiedVpnSdk.getInstance().sdkServices.runtime;
        h_2<LocalVpnService> service = runtime.connectService();
        service.i(new h_2$c<LocalVpnService, VPNState>(service, null, ServiceRuntime::getState), runtime.callExecutor, null)
                .g(task -> SdkUtils.deliverState(callback, task), runtime.callbackExecutor, null);
    }
}
