// Stand-in for the remote-config client's activate step (com.services.cloud.config.ActivateContinuation): the
// fetched values, if any, become the activated ones.
package com.services.cloud.config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.services.cloud.config.internal.ConfigContainer;

public final class ActivateContinuation implements Continuation<Object, Task<Boolean>> {
    private final RemoteConfig remoteConfig;

    public ActivateContinuation(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Task<Object> task) {
        ConfigContainer fetched = remoteConfig.fetchHandler.fetchedConfigsCache.container;
        if (fetched == null) return Tasks.d(false);
        remoteConfig.activatedConfigsCache.put(fetched);
        return Tasks.d(true);
    }
}
