// Stand-in for the shrunk name of bolts' onSuccess continuation (bolts.Task$12 in bolts-tasks 1.4.0): a top-level
// class named h_2$c. A fault is passed on, otherwise the continuation runs on the result (no task here is ever
// cancelled and every caller passes a null token).
package d.b.d;

import bolts.CancellationToken;

public class h_2$c<T, R> implements g_2<T, h_2<R>> {
    public final g_2<T, R> continuation;

    public h_2$c(h_2<T> outer, CancellationToken token, g_2<T, R> continuation) {
        this.continuation = continuation;
    }

    @Override
    public h_2<R> a(h_2<T> t) {
        if (t.s()) {
            return h_2.m(t.o());
        }
        return t.g(continuation, h_2.j, null);
    }
}
