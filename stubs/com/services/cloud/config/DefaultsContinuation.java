// Stand-in for the remote-config client's step after storing defaults (com.services.cloud.config.DefaultsContinuation).
package com.services.cloud.config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DefaultsContinuation implements Continuation<Object, Task<Object>> {
    public static final DefaultsContinuation INSTANCE = new DefaultsContinuation();

    @Override
    public Task<Object> then(Task<Object> task) {
        return Tasks.d(null);
    }
}
