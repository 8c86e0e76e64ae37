package app.vpn;

import android.content.Context;

/**
 * Made by UnifiedVpnSdk with the context; no call reaches it.
 */
public class TokenProvider {
    public final Context context;

    public TokenProvider(Context context) {
        this.context = context;
    }
}
