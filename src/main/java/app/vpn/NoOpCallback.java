package app.vpn;

import app.vpn.tasks.Continuation;
import app.vpn.tasks.Task;

public final class NoOpCallback implements Continuation {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }

    @Override public final Object apply(Task command) throws Exception {
        UnifiedVpnSdk.postNotificationUpdate(command);
        return null;
    }
}
