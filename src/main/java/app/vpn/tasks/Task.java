package app.vpn.tasks;

import bolts.CancellationToken;
import d.b.d.h_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Readable name of the h_2 task.
 */
public class Task<T> extends h_2<T> {
    public static final Executor DEFAULT_EXECUTOR = h_2.j;

    public Task(h_2<T> task) {
        super(task.task);
    }

    public static <T> Task<T> call(Callable<T> callable, Executor executor) {
        return new Task<>(h_2.a(callable, executor));
    }

    public <R> Task<R> continueWith(Continuation<T, R> continuation, Executor executor, CancellationToken token) {
        return new Task<>(g(continuation, executor, token));
    }

    public T getResult() {
        return p();
    }
}
