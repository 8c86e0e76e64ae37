/*
 * Parses the JSON request stored in a Bundle's extras into a ConnectionRequest through the
 * injected Gson. It also offers a concurrent map from session key to ConnectionAttemptId, which
 * callers fill and read.
 */
package app.vpn;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the ConnectionRequest that the start put into the extras, and remembers the last attempt of each session.
 */
public class RequestParser {
    /**
     * Extras key under which parse reads the request JSON.
     */
    public static final String KEY_REQUEST = "key:transport:factories";

    @NonNull
    public final Map<String, ConnectionAttemptId> attemptsBySession = new ConcurrentHashMap<>();

    @NonNull
    public final Gson gson;

    public RequestParser(@NonNull Gson gson) {
        this.gson = gson;
    }

    /**
     * Throws when the extras hold a request that does not parse.
     */
    @NonNull
    public ConnectionRequest parse(@NonNull Bundle extras) {
        ConnectionRequest request = gson.fromJson(extras.getString(KEY_REQUEST), ConnectionRequest.class);
        // After parsing, startArguments is set from sessionConfig, so both fields hold the same
        // value.
        request.startArguments = request.sessionConfig;
        return request;
    }
}
