/*
 * Small helpers for building a Backend: the app id, and a factory that constructs a Backend for
 * one client.
 */
package common.sdk.backend.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.ClientInfo;

import app.vpn.Backend;
import app.vpn.CredentialsConfig;

import java.util.concurrent.Executor;

public final class BackendHelpers {
    private BackendHelpers() {
    }

    /** The app's id towards the backend: its package name. */
    @NonNull
    public static String getAppId(@NonNull Context context) {
        return context.getPackageName();
    }

    @NonNull
    public static Backend createBackend(@NonNull Context context, @NonNull ClientInfo clientInfo, @NonNull String sdkVersion,
                                        @NonNull String appId, @NonNull CredentialsConfig config, @NonNull Executor callbackExecutor) {
        // The Backend is built from the client, the version string, the app id and the callback
        // executor.
        return new Backend(clientInfo, sdkVersion, appId, callbackExecutor);
    }
}
