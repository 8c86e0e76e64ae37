// Stand-in for the remote-config client (com.services.cloud.config.RemoteConfig): plain, no server. It reads the
// activated values, then the defaults; a fetch brings no new values.
package com.services.cloud.config;

import com.services.cloud.config.internal.ConfigCacheClient;
import com.services.cloud.config.internal.ConfigContainer;
import com.services.cloud.config.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

public class RemoteConfig {
    private static RemoteConfig instance;

    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    public final Executor executor = Runnable::run;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) instance = new RemoteConfig();
        return instance;
    }

    private String getString(String key) {
        for (ConfigCacheClient cache : new ConfigCacheClient[]{activatedConfigsCache, defaultConfigsCache}) {
            ConfigContainer configs = cache.container;
            if (configs != null && configs.configsJson.has(key)) return configs.configsJson.optString(key);
        }
        return null;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
