/*
 * Contract between the VPN service and a credentials provider. get answers synchronously and may
 * throw or return null. load answers through its listener. storeStartParams and loadStartParams
 * keep a VpnStartArguments that may be null.
 */
package app.vpn.service.credentials;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import app.vpn.callbacks.CredentialsListener;

/**
 * Gives the VPN service the credentials for a start, and keeps the last start parameters.
 */
public interface CredentialsSource {
    @Nullable
    CredentialsResponse get(@NonNull String requestKey, @NonNull ConnectionAttemptId attemptId, @NonNull Bundle extras) throws Exception;

    /**
     * The listener receives either onSuccess with the response or onError.
     */
    void load(@NonNull String requestKey, @NonNull ConnectionAttemptId attemptId, @NonNull Bundle extras, @NonNull CredentialsListener<CredentialsResponse> listener);

    void preloadCredentials(@NonNull String requestKey, @NonNull Bundle extras);

    @Nullable
    VpnStartArguments loadStartParams();

    void storeStartParams(@Nullable VpnStartArguments arguments);
}
