/*
 * Maps a requested transport name and client info to a SourceBinding. It first reads the transport
 * list on the repository's executor, then picks a transport on its own executor. For each
 * combination of transport name, base URL and carrier id it creates at most one CredentialsSource
 * through the factory and caches it in sourcesByKey. A cached source is reused by every later call
 * with the same key. When no transport can be chosen, the binding is null.
 */
package app.vpn.credentials;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.ClientInfo;

import bolts.Task;
import app.vpn.CredentialsConfig;
import app.vpn.SettingsStore;
import app.vpn.TransportInfo;
import app.vpn.TransportRepository;
import app.vpn.sdk.CredentialsFactory;
import app.vpn.logging.TagLogger;
import app.vpn.service.credentials.CredentialsSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class TransportBindingResolver {

    @NonNull
    public static final TagLogger logger = new TagLogger("SwitchableCredentialsSource");

    @NonNull
    public final TransportRepository transportStore;

    @NonNull
    public final Executor executor;

    @NonNull
    public final CredentialsFactory sourceFactory;

    /**
     * Cache keyed "name:baseUrl:carrierId"; entries are only added, never removed.
     */
    @NonNull
    public final Map<String, CredentialsSource> sourcesByKey;

    public SettingsStore settings;

    public TransportBindingResolver(@NonNull TransportRepository transportStore,
                                    @NonNull Executor executor,
                                    @NonNull CredentialsFactory sourceFactory,
                                    @NonNull SettingsStore settings) {
        sourcesByKey = new HashMap<>();
        this.transportStore = transportStore;
        this.executor = executor;
        this.sourceFactory = sourceFactory;
        this.settings = settings;
    }

    @NonNull
    public Task<SourceBinding> loadBinding(@NonNull String name, @NonNull ClientInfo info) {
        // getTransports runs on the repository's executor, and selectBinding runs afterwards on
        // this resolver's executor with no cancellation token.
        return Task.call(transportStore::getTransports, transportStore.executor)
                .continueWith(task -> selectBinding(name, info, task), executor, null);
    }

    /**
     * A null transport list gives a null binding, and so does an empty list or a name that matches
     * no transport.
     */
    public SourceBinding selectBinding(String name, ClientInfo info, Task task) throws Exception {
        List<TransportInfo> transports = (List<TransportInfo>) task.getResult();
        if (transports == null) {
            return null;
        }
        TransportInfo transport = null;
        // A null or empty name picks the first transport when there is one; with an empty list the
        // loop below finds nothing.
        if (TextUtils.isEmpty(name) && transports.size() > 0) {
            transport = transports.get(0);
        } else {
            // The loop has no break, so when several transports share the name, the last match
            // wins.
            for (TransportInfo t : transports) {
                if (t.name.equals(name)) {
                    transport = t;
                }
            }
        }
        logger.debug("Ensure transport: " + transport);
        if (transport != null) {
            // e.g. transport "t1", base URL "u", carrier "c" gives key "t1:u:c"; another carrier
            // gets its own source.
            String key = String.format("%s:%s:%s", transport.name, info.getBaseUrl(), info.getCarrierId());
            CredentialsSource source = sourcesByKey.get(key);
            // The source is built once per key, with a CredentialsConfig over the same transport
            // repository and settings, then reused.
            if (source == null) {
                source = sourceFactory
                        .createSource(transport, info, new CredentialsConfig(transportStore, "creds", settings, true));
                sourcesByKey.put(key, source);
            }
            return new SourceBinding(transport, source);
        }
        return null;
    }
}
