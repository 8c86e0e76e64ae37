/*
 * Given credentials, a domain that may be null, a required domain and the session config, an
 * implementation returns the host name to use.
 */
package app.vpn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.sdk.SessionConfig;

/**
 * Chooses the host a session connects to.
 */
public interface HostResolver {
    String resolveHost(@NonNull Credentials credentials, @Nullable String fireshieldDomain, @NonNull String domain, @NonNull SessionConfig config);
}
