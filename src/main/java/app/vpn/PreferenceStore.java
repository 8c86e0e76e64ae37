/*
 * Wraps the private SharedPreferences file "vpn_sdk". Reads go straight through, and writers get a
 * raw editor, so callers must apply or commit their changes.
 */
package app.vpn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The VPN layer's stored settings.
 */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("vpn_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
