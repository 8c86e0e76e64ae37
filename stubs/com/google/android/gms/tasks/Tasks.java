// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Tasks).
package com.google.android.gms.tasks;

import com.services.play.base.tasks.TaskImpl;

public final class Tasks {
    private Tasks() {
    }

    /** A task already completed with the given result. */
    public static <T> Task<T> d(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.complete(result, null);
        return task;
    }
}
