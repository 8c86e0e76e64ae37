// Stand-in for the remote-config client's step after a fetch (com.services.cloud.config.FetchContinuation).
package com.services.cloud.config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FetchContinuation implements Continuation<Object, Task<Object>> {
    public static final FetchContinuation INSTANCE = new FetchContinuation();

    @Override
    public Task<Object> then(Task<Object> task) {
        return Tasks.d(null);
    }
}
