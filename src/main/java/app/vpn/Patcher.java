/*
 * validate receives the request's key, the reconnect flag and the request; returning normally lets
 * the request go ahead.
 */
package app.vpn;

import androidx.annotation.NonNull;

/**
 * Checks a connection request before credentials are loaded; throwing rejects it. Implementations have a
 * public constructor taking a Context.
 */
public interface Patcher {
    void validate(@NonNull String requestKey, boolean reconnect, @NonNull ConnectionRequest request) throws Exception;
}
