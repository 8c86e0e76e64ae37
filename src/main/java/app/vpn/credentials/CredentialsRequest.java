/*
 * Carries what one credentials load needs through VpnCredentialsSource's asynchronous chain: the
 * source to call, the request key and attempt id, the parent attempt, the transport name, the
 * parsed connection request, the extras and the binding it was resolved from.
 */
package app.vpn.credentials;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;

import app.vpn.ConnectionRequest;
import app.vpn.service.credentials.CredentialsSource;

public class CredentialsRequest {
    public CredentialsSource source;
    public String requestKey;
    public ConnectionAttemptId attemptId;
    /**
     * Empty when the session has no earlier attempt, and then fetchCredentials and trackableError
     * leave parent_caid out of the tracking data.
     */
    public String parentAttemptId;
    /**
     * buildRequest fills this with the bound transport's name, not the protocol asked for in the
     * start arguments.
     */
    public String serverProtocol;
    public ConnectionRequest options;
    /**
     * The caller's Bundle, with the remote config result put under "extra:remote:config" by
     * buildRequest.
     */
    public Bundle extras;
    public SourceBinding binding;

    public CredentialsRequest(@NonNull CredentialsSource source,
                              @NonNull String requestKey,
                              @NonNull ConnectionAttemptId attemptId,
                              @NonNull String parentAttemptId,
                              @NonNull String serverProtocol,
                              @NonNull ConnectionRequest options,
                              @NonNull Bundle extras,
                              @NonNull SourceBinding binding) {
        this.source = source;
        this.requestKey = requestKey;
        this.attemptId = attemptId;
        this.parentAttemptId = parentAttemptId;
        this.serverProtocol = serverProtocol;
        this.options = options;
        this.extras = extras;
        this.binding = binding;
    }

}
