// Stand-in for the remote-config client's activate step (com.services.cloud.config.ActivateContinuation): a fetch
// brings no new values, so nothing is activated.
package com.services.cloud.config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ActivateContinuation implements Continuation<Object, Task<Boolean>> {
    public ActivateContinuation(RemoteConfig remoteConfig) {
    }

    @Override
    public Task<Boolean> then(Task<Object> task) {
        return Tasks.d(false);
    }
}
