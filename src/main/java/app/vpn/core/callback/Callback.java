/*
 * SdkUtils.deliver calls onError for a faulted task and onStateChanged otherwise.
 */
package app.vpn.core.callback;

import com.anchorfree.vpnsdk.exceptions.VpnException;

/**
 * Receives one result of a VPN call, or its error.
 */
public interface Callback<T> {
    void onStateChanged(T value);

    void onError(VpnException e);
}
