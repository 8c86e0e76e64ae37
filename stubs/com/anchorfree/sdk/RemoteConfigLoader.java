// Stand-in for the VPN vendor SDK's remote-config loader: gives the carrier's remote config JSON, from the store if
// it is young enough, else fetched from the backend and stored.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

import app.vpn.Backend;
import app.vpn.TextFormatter;
import app.vpn.di.ServiceLocator;
import bolts.Task;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemoteConfigLoader {
    private static final Map<String, RemoteConfigLoader> loaders = new HashMap<>();
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public final RemoteConfigRepository repository;
    public final Backend backend;

    public RemoteConfigLoader(RemoteConfigRepository repository, Backend backend) {
        this.repository = repository;
        this.backend = backend;
    }

    /**
     * ServiceLocator factory: one loader per carrier (args "client"), made when args bring a new "backend";
     * null while none is made for the carrier.
     */
    public static synchronized RemoteConfigLoader obtain(Map<String, Object> args) {
        String carrier = ((ClientInfo) args.get("client")).getCarrierId();
        Backend backend = (Backend) args.get("backend");
        RemoteConfigLoader loader = loaders.get(carrier);
        if (backend != null && (loader == null || loader.backend != backend)) {
            ServiceLocator locator = ServiceLocator.getInstance();
            loader = new RemoteConfigLoader(new RemoteConfigRepository(locator.resolve(Gson.class, null),
                    locator.resolve(TextFormatter.class, null), carrier), backend);
            loaders.put(carrier, loader);
        }
        return loader;
    }

    /** The config JSON (a String), taken from the store when younger than maxAge ms. */
    public Task<String> loadConfig(long maxAge) {
        return Task.call(() -> {
            String config = repository.cached(maxAge);
            if (config == null) {
                config = backend.remoteConfig();
                repository.store(config);
            }
            return config;
        }, executor);
    }

    public Task<String> j(long maxAge) {
        return loadConfig(maxAge);
    }

    /** The "files" object of a remote config: the URL of each file kind. */
    public static class FilesObject {
        public String bpl;
        public String cnl;

        public String get(String kind) {
            return "bpl".equals(kind) ? bpl : "cnl".equals(kind) ? cnl : null;
        }
    }
}
