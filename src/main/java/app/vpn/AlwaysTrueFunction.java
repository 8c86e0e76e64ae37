/*
 * Continuation that ignores the finished task and always yields Boolean.TRUE, shared through one
 * instance.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

public final class AlwaysTrueFunction implements Continuation {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    private AlwaysTrueFunction() {
    }

    @Override
    public final Object then(Task unused) {
        return Boolean.TRUE;
    }
}
