package app.vpn;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.core.callbacks.Callback;
import d.b.d.j_2;

/**
 * Exposes a callback's result or error as the task completionSource.a.
 */
public class TaskCallback<T> implements Callback<T> {
    public final j_2<T> completionSource = new j_2<>();

    @Override
    public void onStateChanged(T value) {
        completionSource.c(value);
    }

    @Override
    public void onError(VpnException e) {
        completionSource.b(e);
    }
}
