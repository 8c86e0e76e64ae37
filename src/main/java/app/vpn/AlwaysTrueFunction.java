package app.vpn;

import app.vpn.tasks.Continuation;
import app.vpn.tasks.Task;

public final class AlwaysTrueFunction implements Continuation {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    private AlwaysTrueFunction() {
    }

    @Override
    public final Object apply(Task unused) {
        return Boolean.TRUE;
    }
}
