// Stand-in for the shrunk name of bolts.Task (bolts-tasks 1.4.0); hands every call to the real bolts.Task it wraps.
package d.b.d;

import bolts.CancellationToken;
import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class h_2<T> {
    /** bolts' IMMEDIATE_EXECUTOR (package-private in bolts, read once by reflection). */
    public static final Executor j = immediate();
    public static final Executor k = Task.UI_THREAD_EXECUTOR;

    public final Task<T> task;

    public h_2(Task<T> task) {
        this.task = task;
    }

    private static Executor immediate() {
        try {
            java.lang.reflect.Method m = Class.forName("bolts.BoltsExecutors").getDeclaredMethod("immediate");
            m.setAccessible(true);
            return (Executor) m.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> h_2<T> n(T value) {
        return new h_2<>(Task.forResult(value));
    }

    public static <T> h_2<T> m(Exception error) {
        return new h_2<>(Task.forError(error));
    }

    public static <T> h_2<T> a(Callable<T> callable, Executor executor) {
        return new h_2<>(Task.call(callable, executor));
    }

    public <R> h_2<R> g(g_2<T, R> continuation, Executor executor, CancellationToken token) {
        return new h_2<>(task.continueWith(t -> continuation.a(new h_2<>(t)), executor, token));
    }

    public <R> h_2<R> i(g_2<T, h_2<R>> continuation, Executor executor, CancellationToken token) {
        return new h_2<>(task.continueWithTask(t -> {
            h_2<R> next = continuation.a(new h_2<>(t));
            return next == null ? null : next.task;
        }, executor, token));
    }

    public T p() {
        return task.getResult();
    }

    public boolean s() {
        return task.isFaulted();
    }

    public Exception o() {
        return task.getError();
    }

    public void y() throws InterruptedException {
        task.waitForCompletion();
    }
}
