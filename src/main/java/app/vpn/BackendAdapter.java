package app.vpn;

import androidx.annotation.NonNull;

/**
 * Hands the SDK's backend to the VPN controller.
 */
public class BackendAdapter {
    @NonNull
    public final Backend backend;

    public BackendAdapter(@NonNull Backend backend) {
        this.backend = backend;
    }
}
