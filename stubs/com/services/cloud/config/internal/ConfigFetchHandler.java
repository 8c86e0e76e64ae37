// Stand-in for the remote-config client's fetcher (com.services.cloud.config.internal.ConfigFetchHandler): the
// server can't be had, so a fetch brings no new values.
package com.services.cloud.config.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** In seconds (12 hours). */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    public final Metadata metadata = new Metadata();
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final Executor executor = Runnable::run;

    /** Fetch settings, kept in memory. */
    public static class Metadata {
        public final Bundle prefs = new Bundle();
    }

    /** No server: completes at once with the values already fetched, whatever the interval. */
    public static Task<ConfigContainer> fetchIfCacheExpired(ConfigFetchHandler handler, long minimumFetchInterval,
            Task<ConfigContainer> cachedFetchTask) {
        return Tasks.d(handler.fetchedConfigsCache.container);
    }
}
