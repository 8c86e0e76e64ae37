/*
 * start saves the config on the repository's executor and registers the client. It then gives the
 * service a JSON ConnectionRequest and turns the service's error result into complete or error on
 * the executor. stop always reports completion.
 */
package app.vpn;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import app.vpn.core.callback.CompletionCallback;

import java.util.concurrent.Executor;

/**
 * Starts and stops the VPN service for one client; callbacks are told on the executor.
 */
public class DefaultVpnController implements VpnController {
    public final SettingsStore settings;
    public final ClientInfo clientInfo;
    public final TransportRepository repository;
    public final RequestParser requestParser;
    public final Executor executor;

    public DefaultVpnController(Context context, SettingsStore settings, BackendAdapter backend, ClientInfo clientInfo,
                                TransportRepository repository, RequestParser requestParser, Executor executor) {
        this.settings = settings;
        this.clientInfo = clientInfo;
        this.repository = repository;
        this.requestParser = requestParser;
        this.executor = executor;
    }

    /** Stores the config as the last session's and starts the service with the request in the start extras. */
    @Override
    public void start(SessionConfig config, CompletionCallback callback) {
        // The config is saved asynchronously, so the service may start before the save has
        // finished.
        repository.executor.execute(() -> repository.storeSessionConfig(config));
        repository.addClient(clientInfo);
        Bundle extras = new Bundle();
        // Serialized with the parser's own Gson so RequestParser can read it back from the same
        // key; reconnect and retry are both false for a plain start.
        extras.putString(RequestParser.KEY_REQUEST, requestParser.gson.toJson(new ConnectionRequest(config, clientInfo, false, false)));
        // A null error means success; the result is passed to the executor, so the callback runs
        // there rather than where the service reports.
        settings.runtime.start(extras, error -> executor.execute(() -> {
            if (error == null) {
                callback.complete();
            } else {
                callback.error(error);
            }
        }));
    }

    @Override
    public void stop(CompletionCallback callback) {
        // The error is not looked at: even a failed stop calls complete, so reconnect always goes
        // on to start.
        settings.runtime.stop(error -> executor.execute(callback::complete));
    }
}
