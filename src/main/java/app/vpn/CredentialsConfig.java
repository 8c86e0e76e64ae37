/*
 * The two constructors differ only by the per-transport flag; both take a transport repository, a
 * namespace and a settings store.
 */
package app.vpn;

import androidx.annotation.NonNull;

/**
 * Settings a backend or a credentials source is made with (the repository, "client" or "creds", the settings
 * store); no call reads them.
 */
public class CredentialsConfig {
    public CredentialsConfig(@NonNull TransportRepository repository, @NonNull String namespace, @NonNull SettingsStore settings) {
    }

    public CredentialsConfig(@NonNull TransportRepository repository, @NonNull String namespace, @NonNull SettingsStore settings, boolean perTransport) {
    }
}
