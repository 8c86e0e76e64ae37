// Stand-in for the VPN vendor SDK's per-transport credentials source: asks the backend for the servers of the
// session's country and turns them into the credentials response (config, partner credentials, client info).
package com.anchorfree.sdk;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.partner.api.response.CredentialsServer;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.Backend;
import app.vpn.FireshieldRules;
import app.vpn.RequestParser;
import app.vpn.callbacks.CredentialsListener;
import app.vpn.credentials.LeastRecentlyUsedServers;
import app.vpn.credentials.ServerSorter;
import app.vpn.service.credentials.CredentialsSource;
import com.google.gson.Gson;

public class HydraCredentialsSource implements CredentialsSource {
    /** Chooses the host to connect to from the credentials and the first server's address. */
    public interface a_2 {
        String a(Credentials credentials, String domain, FireshieldRules rules, SessionConfig config);
    }

    private static final Executor executor = Executors.newSingleThreadExecutor();

    public final String transport;
    public final ClientInfo clientInfo;
    public final Backend backend;
    public final Gson gson;
    public final RequestParser parser;
    public final a_2 hostHook;
    public final ServerSorter sorter = new LeastRecentlyUsedServers();
    public final Map<String, Credentials> preloaded = new LinkedHashMap<>();

    public HydraCredentialsSource(String transport, ClientInfo clientInfo, Backend backend, Gson gson, RequestParser parser, a_2 hostHook) {
        this.transport = transport;
        this.clientInfo = clientInfo;
        this.backend = backend;
        this.gson = gson;
        this.parser = parser;
        this.hostHook = hostHook;
    }

    @Override
    public CredentialsResponse get(String requestKey, ConnectionAttemptId attemptId, Bundle extras) throws Exception {
        SessionConfig config = parser.parse(extras).sessionConfig;
        String country = config.getVirtualLocation();
        Credentials credentials;
        synchronized (preloaded) {
            credentials = preloaded.remove(country);
        }
        if (credentials == null) {
            credentials = backend.credentials(country);
        }
        List<CredentialsServer> servers = sorter.sortServers(credentials);
        String host = hostHook.a(credentials, servers.get(0).address,
                new FireshieldRules(null, Collections.emptyList(), Collections.emptyList(), null), config);
        List<String> addresses = new ArrayList<>();
        for (CredentialsServer s : servers) {
            addresses.add(s.address);
        }
        Map<String, Object> transportConfig = new LinkedHashMap<>();
        transportConfig.put("transport", transport);
        transportConfig.put("host", host);
        transportConfig.put("servers", addresses);
        transportConfig.put("username", credentials.username);
        transportConfig.put("password", credentials.password);
        Bundle params = new Bundle();
        params.putString("params:credentials", gson.toJson(credentials));
        params.putString("extra:client:info", gson.toJson(clientInfo));
        return new CredentialsResponse(gson.toJson(transportConfig), params, new Bundle());
    }

    @Override
    public void load(String requestKey, ConnectionAttemptId attemptId, Bundle extras, CredentialsListener<CredentialsResponse> listener) {
        executor.execute(() -> {
            CredentialsResponse response;
            try {
                response = get(requestKey, attemptId, extras);
            } catch (Exception e) {
                listener.onError(VpnException.cast(e));
                return;
            }
            listener.onSuccess(response);
        });
    }

    /** Fetches the credentials of the session's country now; the next get for that country uses them. */
    @Override
    public void preloadCredentials(String requestKey, Bundle extras) {
        executor.execute(() -> {
            try {
                String country = parser.parse(extras).sessionConfig.getVirtualLocation();
                Credentials credentials = backend.credentials(country);
                synchronized (preloaded) {
                    preloaded.put(country, credentials);
                }
            } catch (Exception ignored) {
                // a failed preload leaves get to ask the backend
            }
        });
    }

    @Override
    public VpnStartArguments loadStartParams() {
        return null;
    }

    @Override
    public void storeStartParams(VpnStartArguments arguments) {
    }
}
