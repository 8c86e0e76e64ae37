/*
 * Adds nothing to its parent: the constructor passes the context straight up, so all behaviour
 * comes from app.vpn.sdk.CredentialsFactory.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The name UnifiedVpnSdk asks the ServiceLocator for; the same factory as app.vpn.sdk.CredentialsFactory.
 */
public class CredentialsFactory extends app.vpn.sdk.CredentialsFactory {
    public CredentialsFactory(@NonNull Context context) {
        super(context);
    }
}
