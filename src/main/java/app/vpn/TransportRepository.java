/*
 * Persists the transport list, the session config and the client list as gson JSON under the
 * preference keys "transports", "session:config" and "clients". Client reads and writes run on the
 * injected executor. With a single-thread executor, as SdkStarter supplies, a getTasks read runs
 * after any addClient queued before it.
 */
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
import com.google.gson.Gson;

/**
 * Stored transports, last session config and the clients started so far (gson JSON in PreferenceStore), read and
 * written on the single-thread executor by its callers; patcher specs are kept in memory.
 */
public class TransportRepository {
    public final Gson gson;
    public final PreferenceStore preferences;
    public final Executor executor;
    /**
     * CopyOnWriteArrayList lets callers iterate while others add. getPatcherSpecs hands out this
     * same live list, so an add made through it is seen by every holder.
     */
    public final List<ClassSpec<? extends Patcher>> patcherSpecs = new CopyOnWriteArrayList<>();

    public TransportRepository(Gson gson, PreferenceStore preferences, Executor executor) {
        this.gson = gson;
        this.preferences = preferences;
        this.executor = executor;
    }

    public List<TransportInfo> getTransports() {
        // An empty store parses the default "[]" into an empty list; the element type comes from
        // ServerListTypeToken.
        List<TransportInfo> list = gson.fromJson(preferences.getString("transports", "[]"), new ServerListTypeToken(this).getType());
        return list;
    }

    public void setTransports(List<TransportInfo> transports) {
        preferences.edit().putString("transports", gson.toJson(transports)).apply();
    }

    public List<ClassSpec<? extends Patcher>> getPatcherSpecs() {
        return patcherSpecs;
    }

    public SessionConfig loadSessionConfig() {
        return gson.fromJson(preferences.getString("session:config", ""), SessionConfig.class);
    }

    public void storeSessionConfig(SessionConfig config) {
        preferences.edit().putString("session:config", gson.toJson(config)).apply();
    }

    public Task<List<ClientInfo>> getTasks() {
        return Task.call(this::loadClients, executor);
    }

    /** Remembers a client the VPN was started with, once per carrier. */
    public void addClient(ClientInfo client) {
        executor.execute(() -> {
            List<ClientInfo> clients = loadClients();
            for (ClientInfo c : clients) {
                // A carrier that is already stored keeps its first ClientInfo. For example, adding
                // a client with carrier id "a" while "a" is stored changes nothing.
                if (c.getCarrierId().equals(client.getCarrierId())) {
                    return;
                }
            }
            clients.add(client);
            // The whole list is rewritten as JSON on each accepted add.
            preferences.edit().putString("clients", gson.toJson(clients)).apply();
        });
    }

    private List<ClientInfo> loadClients() {
        // The ArrayList type token makes gson build a growable ArrayList, which the add in
        // addClient needs.
        List<ClientInfo> clients = gson.fromJson(preferences.getString("clients", "[]"), new TypeToken<ArrayList<ClientInfo>>() {}.getType());
        return clients;
    }
}
