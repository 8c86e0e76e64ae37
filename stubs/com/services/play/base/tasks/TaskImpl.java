// Stand-in for the tasks library's task (com.services.play.base.tasks.TaskImpl): completes once with a result or
// an exception and then runs its queued listeners.
package com.services.play.base.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class TaskImpl<T> extends Task<T> {
    public final Queue<CompleteListenerEntry<T>> listenerQueue = new ConcurrentLinkedQueue<>();
    public volatile boolean complete;
    public T result;
    public Exception exception;

    public void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        flushIfComplete();
    }

    /** Runs the queued listeners on their executors if this task is complete. */
    public void flushIfComplete() {
        CompleteListenerEntry<T> entry;
        while (complete && (entry = listenerQueue.poll()) != null) entry.run(this);
    }

    @Override
    public <R> TaskImpl<R> e(Executor executor, Continuation<T, Task<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        listenerQueue.add(new CompleteListenerEntry<>(executor, task -> {
            try {
                TaskImpl<R> inner = (TaskImpl<R>) continuation.then(task);
                inner.listenerQueue.add(new CompleteListenerEntry<>(Runnable::run,
                        done -> next.complete(inner.result, inner.exception)));
                inner.flushIfComplete();
            } catch (Exception e) {
                next.complete(null, e);
            }
        }));
        flushIfComplete();
        return next;
    }

    public <R> TaskImpl<R> j(Executor executor, Continuation<T, Task<R>> continuation) {
        return e(executor, continuation);
    }
}
