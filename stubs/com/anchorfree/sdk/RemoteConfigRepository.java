// Stand-in for the VPN vendor SDK's remote-config store: the carrier's last remote config JSON and its age, kept in
// the SDK preferences under a key made with the TextFormatter; getFiles gives the files it names.
package com.anchorfree.sdk;

import app.vpn.TextFormatter;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

public class RemoteConfigRepository {
    /** How long a stored config serves a reconnect. */
    public static final long CACHE_TIMEOUT = TimeUnit.HOURS.toMillis(1);

    public final Gson gson;
    public final TextFormatter formatter;
    public final String carrierId;

    public RemoteConfigRepository(Gson gson, TextFormatter formatter, String carrierId) {
        this.gson = gson;
        this.formatter = formatter;
        this.carrierId = carrierId;
    }

    private String key() {
        return formatter.applyFormat(carrierId, "pref:remote:config:%s");
    }

    /** The stored config if it is younger than maxAge ms, else null. */
    public String cached(long maxAge) {
        String config = formatter.config.getString(key(), "");
        long time = Long.parseLong(formatter.config.getString(key() + ":time", "0"));
        return !config.isEmpty() && System.currentTimeMillis() - time < maxAge ? config : null;
    }

    public void store(String config) {
        formatter.config.edit()
                .putString(key(), config)
                .putString(key() + ":time", String.valueOf(System.currentTimeMillis()))
                .apply();
    }

    /** The files of the stored config, or null when none is stored. */
    public RemoteConfigLoader.FilesObject getFiles() {
        Stored stored = gson.fromJson(formatter.config.getString(key(), ""), Stored.class);
        return stored == null ? null : stored.files;
    }

    static class Stored {
        RemoteConfigLoader.FilesObject files;
    }
}
