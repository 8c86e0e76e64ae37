/*
 * Every request goes through get, which resolves the path against the client's base URL and adds
 * the carrier, app and sdk query parameters. fetch then runs a blocking GET with the shared
 * OkHttpClient. loadRegions moves this work to a cached thread pool and hands the parsed result or
 * the error to the callback executor. credentials and remoteConfig block the calling thread, so
 * callers must run them off the main thread.
 */
package app.vpn;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vpnsdk.api.callbacks.CredentialsListener;
import com.vpnsdk.partner.api.response.RegionsResponse;

import app.vpn.credentials.VpnCredentialsSource;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The partner backend's client: HTTP GET requests to the client's base URL, for its carrier.
 */
public class Backend {
    public static final OkHttpClient httpClient = new OkHttpClient();
    /**
     * A cached pool makes threads on demand and reuses idle ones, so concurrent region loads do
     * not wait behind each other.
     */
    public static final Executor requestExecutor = Executors.newCachedThreadPool();

    @NonNull public final ClientInfo clientInfo;
    @NonNull public final String sdkVersion;
    @NonNull public final String appId;
    /** Where listeners are called. */
    @NonNull public final Executor callbackExecutor;
    @NonNull public final Gson gson = VpnCredentialsSource.createGson();

    public Backend(@NonNull ClientInfo clientInfo, @NonNull String sdkVersion, @NonNull String appId, @NonNull Executor callbackExecutor) {
        this.clientInfo = clientInfo;
        this.sdkVersion = sdkVersion;
        this.appId = appId;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Asks for the regions in the background, then gives the listener a RegionsResponse or the failure on the
     * callback executor.
     */
    public void loadRegions(@NonNull CredentialsListener<RegionsResponse> listener) {
        requestExecutor.execute(() -> {
            try {
                RegionsResponse regions = gson.fromJson(get("regions"), RegionsResponse.class);
                callbackExecutor.execute(() -> listener.onSuccess(regions));
            } catch (Exception e) {
                // VpnException.cast turns any failure, including a JSON parse error, into the
                // listener's error type.
                VpnException error = VpnException.cast(e);
                callbackExecutor.execute(() -> listener.onFailure(error));
            }
        });
    }

    /** Blocking: the servers of a country ("" for any) and their login. */
    @NonNull
    public Credentials credentials(@NonNull String country) throws IOException {
        return gson.fromJson(get("credentials", "country", country), Credentials.class);
    }

    /** Blocking: the carrier's remote config JSON. */
    @NonNull
    public String remoteConfig() throws IOException {
        return get("config");
    }

    @NonNull
    public String get(@NonNull String path, @NonNull String... params) throws IOException {
        // The path is resolved relative to the base URL: a base path ending in /api/ gives
        // /api/regions, while one ending in /api gives /regions.
        HttpUrl.Builder url = HttpUrl.parse(clientInfo.getBaseUrl()).resolve(path).newBuilder()
                .addQueryParameter("carrier", clientInfo.getCarrierId())
                .addQueryParameter("app", appId)
                .addQueryParameter("sdk", sdkVersion);
        // The extra params are read as name, value pairs; a trailing name without a value is
        // skipped, so ("country", "de", "x") adds only country=de.
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        return fetch(url.build().toString());
    }

    /** The body of a successful GET; other replies throw. */
    @NonNull
    public static String fetch(@NonNull String url) throws IOException {
        Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute();
        // The body is read before the status check so that the error message can include it.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + url + ": " + body);
        }
        return body;
    }
}
