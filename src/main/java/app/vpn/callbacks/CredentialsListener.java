/*
 * Receives either the result or a VpnException for one credentials request.
 */
package app.vpn.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface CredentialsListener<T> {
    void onSuccess(@NonNull T result);

    void onError(@NonNull VpnException e);
}
