/*
 * Takes a Context, but its empty constructor body stores nothing.
 */
package app.vpn;

import android.content.Context;

/**
 * Made by UnifiedVpnSdk with the context; no call reaches it.
 */
public class TokenProvider {
    public TokenProvider(Context context) {
    }
}
