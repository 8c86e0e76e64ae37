/*
 * Implementers write onSuccess and onFailure. The default onError forwards to onFailure, so code
 * holding the app.vpn type still reaches it.
 */
package com.vpnsdk.api.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.exceptions.VpnException;

/**
 * The public name of app.vpn.callbacks.CredentialsListener, with onFailure for onError.
 */
public interface CredentialsListener<T> extends app.vpn.callbacks.CredentialsListener<T> {
    void onFailure(@NonNull VpnException e);

    @Override
    default void onError(@NonNull VpnException e) {
        onFailure(e);
    }
}
