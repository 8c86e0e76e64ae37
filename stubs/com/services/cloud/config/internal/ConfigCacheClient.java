// Stand-in for the remote-config client's value cache (com.services.cloud.config.internal.ConfigCacheClient):
// in memory, stored at once.
package com.services.cloud.config.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public volatile ConfigContainer container;

    public Task<ConfigContainer> put(ConfigContainer configs) {
        container = configs;
        return Tasks.d(configs);
    }

    public Task<ConfigContainer> get() {
        return Tasks.d(container);
    }
}
