package app.vpn;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.toolkit.clz.ClassSpec;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import bolts.Task;
import d.k.d.k;

/**
 * Stored transports, last session config and the clients started so far (gson JSON in PreferenceStore), read and
 * written on the single-thread executor by its callers; patcher specs are kept in memory.
 */
public class TransportRepository {
    public final k gson;
    public final PreferenceStore preferences;
    public final Executor executor;
    public final List<ClassSpec<? extends Patcher>> patcherSpecs = new CopyOnWriteArrayList<>();

    public TransportRepository(k gson, PreferenceStore preferences, Executor executor) {
        this.gson = gson;
        this.preferences = preferences;
        this.executor = executor;
    }

    public List<TransportInfo> getTransports() {
        List<TransportInfo> list = gson.e(preferences.getString("transports", "[]"), new ServerListTypeToken(this).getType());
        return list;
    }

    public void setTransports(List<TransportInfo> transports) {
        preferences.edit().putString("transports", gson.i(transports)).apply();
    }

    public List<ClassSpec<? extends Patcher>> getPatcherSpecs() {
        return patcherSpecs;
    }

    public SessionConfig loadSessionConfig() {
        return gson.d(preferences.getString("session:config", ""), SessionConfig.class);
    }

    public void storeSessionConfig(SessionConfig config) {
        preferences.edit().putString("session:config", gson.i(config)).apply();
    }

    public Task<List<ClientInfo>> getTasks() {
        return Task.call(this::loadClients, executor);
    }

    /** Remembers a client the VPN was started with, once per carrier. */
    public void addClient(ClientInfo client) {
        executor.execute(() -> {
            List<ClientInfo> clients = loadClients();
            for (ClientInfo c : clients) {
                if (c.getCarrierId().equals(client.getCarrierId())) {
                    return;
                }
            }
            clients.add(client);
            preferences.edit().putString("clients", gson.i(clients)).apply();
        });
    }

    private List<ClientInfo> loadClients() {
        List<ClientInfo> clients = gson.e(preferences.getString("clients", "[]"), new TypeToken<ArrayList<ClientInfo>>() {}.getType());
        return clients;
    }
}
