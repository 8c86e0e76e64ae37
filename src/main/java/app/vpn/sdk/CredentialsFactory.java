/*
 * For each transport it assembles a HydraCredentialsSource. The parts are a fresh Gson, a
 * RequestParser over that Gson, a backend for the given client and an adapter over the registered
 * HostResolver. Patchers come from VpnCredentialsSource.
 */
package app.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.toolkit.clz.ClassSpec;

import app.vpn.CredentialsConfig;
import app.vpn.HostResolver;
import app.vpn.HydraCredentialsAdapter;
import app.vpn.Patcher;
import app.vpn.RequestParser;
import app.vpn.TransportInfo;
import app.vpn.credentials.VpnCredentialsSource;
import app.vpn.di.ServiceLocator;
import app.vpn.service.credentials.CredentialsSource;
import common.sdk.backend.helpers.BackendHelpers;
import com.google.gson.Gson;

/**
 * Makes the per-transport credentials sources (each with a backend for its client) and the patchers.
 */
public class CredentialsFactory {
    @NonNull
    public final Context context;

    public CredentialsFactory(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public CredentialsSource createSource(@NonNull TransportInfo transport, @NonNull ClientInfo clientInfo, @NonNull CredentialsConfig config) {
        Gson gson = VpnCredentialsSource.createGson();
        // With no HostResolver registered, the locator returns null and the adapter is built with
        // null.
        HostResolver hostResolver = ServiceLocator.getInstance().resolve(HostResolver.class, null);
        // The backend's callback executor, Runnable::run, runs each callback directly on the
        // thread that calls execute. The string "3.3.2" is passed as sdkVersion.
        return new HydraCredentialsSource(transport.name, clientInfo,
                BackendHelpers.createBackend(context, clientInfo, "3.3.2", BackendHelpers.getAppId(context), config, Runnable::run),
                gson, new RequestParser(gson), new HydraCredentialsAdapter(hostResolver));
    }

    @Nullable
    public Patcher createPatcher(@Nullable ClassSpec<? extends Patcher> spec) {
        // spec may be null, and the result may be null as well.
        return VpnCredentialsSource.createPatcher(context, spec);
    }
}
