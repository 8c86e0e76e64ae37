/*
 * Builds a preference key from the carrier and the kind, and writes content under that key.
 */
package app.vpn;

import androidx.annotation.NonNull;

/**
 * Where one remote file of a carrier (kind "bpl" or "cnl") is stored.
 */
public class FileRequest {
    @NonNull public final PreferenceStore store;
    @NonNull public final String carrierId;
    @NonNull public final String kind;

    public FileRequest(@NonNull PreferenceStore store, @NonNull String carrierId, @NonNull String kind) {
        this.store = store;
        this.carrierId = carrierId;
        this.kind = kind;
    }

    @NonNull
    public String key() {
        // For carrier c1 and kind cnl the key is hydrasdk:file:c1:cnl, so each carrier keeps one
        // stored copy per kind.
        return "hydrasdk:file:" + carrierId + ":" + kind;
    }

    public void save(@NonNull String content) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        store.edit().putString(key(), content).apply();
    }
}
