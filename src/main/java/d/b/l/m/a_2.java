package d.b.l.m;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.vpn.core.callback.Callback;

/**
 * Obfuscated name of the VPN callback: b = result, a = error.
 */
public interface a_2<T> extends Callback<T> {
    void b(T value);

    void a(VpnException e);

    @Override
    default void onStateChanged(T value) {
        b(value);
    }

    @Override
    default void onError(VpnException e) {
        a(e);
    }
}
