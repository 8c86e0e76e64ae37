package app.vpn;

import androidx.annotation.NonNull;

/**
 * Settings a backend or a credentials source is made with: the repository, a name for its stored data
 * ("client" for the SDK's backend, "creds" for per-transport sources) and the settings store.
 */
public class CredentialsConfig {
    @NonNull
    public final TransportRepository repository;
    @NonNull
    public final String namespace;
    @NonNull
    public final SettingsStore settings;
    public final boolean perTransport;

    public CredentialsConfig(@NonNull TransportRepository repository, @NonNull String namespace, @NonNull SettingsStore settings) {
        this(repository, namespace, settings, false);
    }

    public CredentialsConfig(@NonNull TransportRepository repository, @NonNull String namespace, @NonNull SettingsStore settings, boolean perTransport) {
        this.repository = repository;
        this.namespace = namespace;
        this.settings = settings;
        this.perTransport = perTransport;
    }
}
