// Stand-in for the tasks library's queued completion listener (com.services.play.base.tasks.CompleteListenerEntry).
package com.services.play.base.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class CompleteListenerEntry<T> {
    public final Executor executor;
    public final OnCompleteListener<T> listener;

    public CompleteListenerEntry(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
