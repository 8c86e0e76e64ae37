/*
 * Sets up the VPN SDK core for one client: pulls shared services from the ServiceLocator, builds
 * the backend and the VPN controller, sets up Fireshield launching and a remote config loader,
 * then subscribes to the event bus. Events are filtered to this client's carrier id: a carrier
 * login asks the loader to load with 0L, and a state switch fetches the current VPN state and
 * hands it to a VpnStateListener, which may restart the session.
 */
package app.vpn;

import android.content.Context;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.CarrierLoginEvent;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.StateSwitchEvent;
import com.anchorfree.sdk.UnifiedSDKConfig;

import app.vpn.di.ServiceLocator;
import app.vpn.partner.logging.internal.LogDelegate;
import common.sdk.backend.helpers.BackendHelpers;

import com.google.gson.Gson;

import java.util.HashMap;

public class VpnSdkCore implements SdkComponents {

    @NonNull
    public final Backend backend;
    @NonNull
    public final BusListener eventListener;
    @NonNull
    public final DefaultVpnController vpnService;
    public final EventBus eventBus;

    public VpnSdkCore(@NonNull ClientInfo clientInfo, @NonNull UnifiedSDKConfig unifiedSDKConfig) {
        PreferenceStore preferenceStore = ServiceLocator.getInstance().resolve(PreferenceStore.class, null);
        TransportRepository vpnProvider = ServiceLocator.getInstance().resolve(TransportRepository.class, null);
        RequestParser requestParser = ServiceLocator.getInstance().resolve(RequestParser.class, null);
        LogDelegate log = ServiceLocator.getInstance().resolve(LogDelegate.class, null);
        eventBus = ServiceLocator.getInstance().resolve(EventBus.class, null);
        Context context = UnifiedVpnSdk.getContext();
        String appId = BackendHelpers.getAppId(UnifiedVpnSdk.getContext());
        SettingsStore settingsStore = ServiceLocator.getInstance().resolve(SettingsStore.class, null);
        // The mode from the SDK config is resolved the same way for the backend, the controller
        // and Fireshield, so all three use the same callback mode.
        backend = BackendHelpers.createBackend(context, clientInfo, "3.3.2", appId,
                new CredentialsConfig(vpnProvider, "client", settingsStore), CallbackModeResolver.resolve(unifiedSDKConfig.getMode()));
        vpnService = new DefaultVpnController(UnifiedVpnSdk.getContext(), settingsStore,
                new BackendAdapter(backend), clientInfo, vpnProvider,
                requestParser, CallbackModeResolver.resolve(unifiedSDKConfig.getMode()));

        Gson jsonMapper = ServiceLocator.getInstance().resolve(Gson.class, null);
        new FireshieldLaunchController(
                jsonMapper, preferenceStore, clientInfo.getCarrierId(), eventBus, CallbackModeResolver.resolve(unifiedSDKConfig.getMode())
        );

        // The loader is resolved with this client and backend under the keys "client" and
        // "backend", so it is tied to this core's backend.
        HashMap<String, Object> elementMap = new HashMap<>();
        elementMap.put("client", clientInfo);
        elementMap.put("backend", backend);

        RemoteConfigLoader loader = ServiceLocator.getInstance().resolve(RemoteConfigLoader.class, elementMap);

        // The lambda captures clientInfo and the loader, so onEvent gets them without keeping them
        // as fields.
        eventListener = o -> onEvent(clientInfo, loader, o);

        // Registering last means no event reaches onEvent before every field has been set.
        eventBus.register(eventListener);
    }

    public void onEvent(ClientInfo clientInfo, RemoteConfigLoader loader, Object o) {
        if (o instanceof CarrierLoginEvent) {
            CarrierLoginEvent loginEvent = (CarrierLoginEvent) o;
            // Logins for other carriers are ignored; for example, an event with a carrier id that
            // differs from clientInfo.getCarrierId() causes no load.
            if (loginEvent.a.equals(clientInfo.getCarrierId())) {
                loader.j(0L);
            }
        }
        if (o instanceof StateSwitchEvent) {
            StateSwitchEvent stateSwitchEvent = (StateSwitchEvent) o;
            // The event's pair carries the carrier info in second; its first element is read by
            // VpnStateListener as the state before the switch.
            if (!stateSwitchEvent.a.second.getCarrierId().equals(clientInfo.getCarrierId())) {
                return;
            }
            VpnStateProvider.fetchState(new VpnStateListener(this, stateSwitchEvent));
        }
    }

    @Override
    @NonNull
    public Backend getBackend() {
        return backend;
    }

    @Override
    @NonNull
    public VpnController getVpnController() {
        return this.vpnService;
    }
}
