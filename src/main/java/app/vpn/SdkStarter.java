/*
 * Builds one Gson, one PreferenceStore and a TransportRepository seeded with the single transport
 * TRANSPORT. It then registers these and the other VPN-layer services under their classes in the
 * ServiceLocator singleton. Every service shares that Gson and those preferences, so anything
 * later resolved from the locator reads the same stored data. Registering replaces any earlier
 * entry for a class, so a second call swaps in fresh instances.
 */
package app.vpn;

import android.content.Context;

import com.anchorfree.sdk.RemoteConfigLoader;

import app.core.data.AppShortcutRegistry;
import app.core.logging.TagLogger;
import app.core.remote.ServiceRuntime;
import app.vpn.credentials.TransportBindingResolver;
import app.vpn.credentials.VpnCredentialsSource;
import app.vpn.di.ServiceLocator;
import app.vpn.partner.logging.internal.LogDelegate;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.concurrent.Executors;

/**
 * First step of the start: creates the VPN layer's services and registers them in the ServiceLocator.
 */
public final class SdkStarter {
    /**
     * Name of the only transport stored at startup.
     */
    public static final String TRANSPORT = "hydra";

    private SdkStarter() {
    }

    public static void registerServices(Context context) {
        ServiceLocator locator = ServiceLocator.getInstance();
        Gson gson = VpnCredentialsSource.createGson();
        PreferenceStore preferences = new PreferenceStore(context);
        TransportRepository repository = new TransportRepository(gson, preferences, Executors.newSingleThreadExecutor());
        // Overwrites the stored list on every start, so afterwards exactly one transport, named
        // TRANSPORT, is present.
        repository.setTransports(Collections.singletonList(new TransportInfo(TRANSPORT)));
        SettingsStore settings = new SettingsStore(new ServiceRuntime());
        app.core.CredentialsFactory credentialsFactory = new app.core.CredentialsFactory(context);
        locator.register(Gson.class, gson);
        locator.register(PreferenceStore.class, preferences);
        locator.register(EventBus.class, new EventBus());
        locator.register(TransportRepository.class, repository);
        locator.register(SettingsStore.class, settings);
        locator.register(RequestParser.class, new RequestParser(gson));
        locator.register(app.core.CredentialsFactory.class, credentialsFactory);
        // The binding resolver gets its own single-thread executor, separate from the
        // repository's.
        locator.register(TransportBindingResolver.class,
                new TransportBindingResolver(repository, Executors.newSingleThreadExecutor(), credentialsFactory, settings));
        locator.register(TextFormatter.class, new TextFormatter(preferences));
        locator.register(LoadMetrics.class, new LoadMetrics());
        locator.register(SettingsMapper.class, new SettingsMapper());
        locator.register(AppShortcutRegistry.class, new AppShortcutRegistry());
        locator.register(LogDelegate.class, TagLogger.logger);
        // Registered as a factory, so every lookup calls RemoteConfigLoader.obtain with that
        // lookup's arguments.
        locator.registerFactory(RemoteConfigLoader.class, RemoteConfigLoader::obtain);
    }
}
