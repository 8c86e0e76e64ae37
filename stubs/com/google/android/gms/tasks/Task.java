// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Task): the served AAR lacks the
// members called here. The work is done by com.services.play.base.tasks.TaskImpl.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<T> {
    /** Once this task completes, runs the continuation on the executor; the result follows the task it returns. */
    public abstract <R> Task<R> e(Executor executor, Continuation<T, Task<R>> continuation);
}
