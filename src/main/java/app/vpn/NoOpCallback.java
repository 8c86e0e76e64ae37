/*
 * Continuation that forwards each finished task to UnifiedVpnSdk.postNotificationUpdate and yields
 * null.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

public final class NoOpCallback implements Continuation {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }

    @Override public final Object then(Task command) throws Exception {
        UnifiedVpnSdk.postNotificationUpdate(command);
        return null;
    }
}
