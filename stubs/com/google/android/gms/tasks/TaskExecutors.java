// Stand-in for Google Play services tasks (com.google.android.gms.tasks.TaskExecutors).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs work on the main thread. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskExecutors() {
    }
}
