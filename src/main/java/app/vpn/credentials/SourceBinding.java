/*
 * Pairs a resolved transport with the credentials source cached for it; VpnCredentialsSource
 * treats a null binding or null source as no usable transport.
 */
package app.vpn.credentials;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.vpn.TransportInfo;
import app.vpn.service.credentials.CredentialsSource;

public class SourceBinding {
    @NonNull
    public final TransportInfo transport;
    @Nullable
    public final CredentialsSource source;

    public SourceBinding(@NonNull TransportInfo transport,
                         @Nullable CredentialsSource source) {
        this.transport = transport;
        this.source = source;
    }
}
