// Stand-in for the shrunk name of bolts.TaskCompletionSource (bolts-tasks 1.4.0); hands on to the real one.
package d.b.d;

import bolts.TaskCompletionSource;

public class j_2<T> {
    public final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    public final h_2<T> a = new h_2<>(source.getTask());

    public void b(Exception error) {
        source.trySetError(error);
    }

    public void c(T result) {
        source.trySetResult(result);
    }
}
