/*
 * A main-process check, and the conversion of a Bolts task's outcome into Callback calls, shared
 * by the state and credentials paths.
 */
package common.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.vpn.core.callback.Callback;
import bolts.Task;

public final class SdkUtils {
    private SdkUtils() {
    }

    /** True in the app's main process, where the background services may run. */
    public static boolean canStartServices(Context context) {
        // Application.getProcessName exists only from API 28, so older versions return true. From
        // API 28, a secondary process named "pkg:vpn" differs from "pkg" and yields false.
        return Build.VERSION.SDK_INT < 28 || context.getPackageName().equals(Application.getProcessName());
    }

    public static Object deliverState(Callback callback, Task task) {
        return deliver(callback, task);
    }

    public static Object deliverCredentials(Callback callback, Task task) {
        return deliver(callback, task);
    }

    /** A faulted task goes to onError, any other to onStateChanged with its result. */
    @SuppressWarnings("unchecked")
    private static Object deliver(Callback callback, Task task) {
        if (task.isFaulted()) {
            callback.onError(VpnException.cast(task.getError()));
        } else {
            callback.onStateChanged(task.getResult());
        }
        // Returning null lets this method serve as the body of a Bolts continuation.
        return null;
    }
}
