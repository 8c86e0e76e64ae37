/*
 * Lets an optional HostResolver choose the host string for a connection from credentials, rules
 * and session config, falling back to the given domain.
 */
package app.vpn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

public class HydraCredentialsAdapter implements HydraCredentialsSource.a_2 {

    @Nullable
    public final HostResolver delegate;

    public HydraCredentialsAdapter(@Nullable HostResolver delegate) {
        this.delegate = delegate;
    }

    @Override
    public String a(@NonNull Credentials connectionCredentials, @NonNull String domain, @NonNull FireshieldRules fireshieldRules, @NonNull SessionConfig sessionConfig) {
        // Without a resolver the incoming domain is returned unchanged; with one, the rules'
        // domain may be null and goes in as the second argument.
        if (delegate != null) {
            return delegate.resolveHost(connectionCredentials, fireshieldRules.domain, domain, sessionConfig);
        }
        return domain;
    }
}
