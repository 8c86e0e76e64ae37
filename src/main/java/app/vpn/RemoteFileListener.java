/*
 * Listens on the event bus for VPN state changes. On each CONNECTED state it fetches the client
 * list from the transport repository. For every client's carrier id it loads remote files through
 * a RemoteConfigRepository and applies them with two freshly built FileTask instances. Control
 * enters through onEvent, which keeps only VpnStateEvent. The repository work runs on the
 * single-thread callbackExecutor, so successive CONNECTED events are handled one at a time.
 */
package app.vpn;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.VpnStateEvent;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.core.logging.TagLogger;
import app.vpn.di.ServiceLocator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemoteFileListener {
    @NonNull
    public final static TagLogger LOG = new TagLogger("RemoteFileListener");

    @NonNull
    public PreferenceStore configStore;

    @NonNull
    public final Executor callbackExecutor = Executors.newSingleThreadExecutor();

    @NonNull
    public final Gson sdkApi;

    @NonNull
    public final TextFormatter cacheStore;

    @NonNull
    public final TransportRepository vpnController;

    public RemoteFileListener(
            @NonNull Gson sdkMeta,
            @NonNull TextFormatter clientConfigStore,
            @NonNull PreferenceStore configStore,
            @NonNull EventBus eventBus,
            @NonNull TransportRepository vpnController
    ) {
        this.sdkApi = sdkMeta;
        this.cacheStore = clientConfigStore;
        eventBus.register(this::onEvent);
        this.vpnController = vpnController;
        TagLogger.logger.debug(LOG.tag, "create");
        this.configStore = configStore;
    }

    @NonNull
    public List<FileTask> buildFileTasks(String carrierId) {
        // Both tasks share one ProgressTracker and the LoadMetrics taken from the service locator,
        // but each gets its own single-thread executor; only the request name differs, "bpl"
        // versus "cnl".
        List<FileTask> tasks = new ArrayList<>();
        LoadMetrics loadMetrics = ServiceLocator.getInstance().get(LoadMetrics.class, null);
        ProgressTracker progressTracker = new ProgressTracker();
        tasks.add(new FileTask(new FileRequest(configStore, carrierId, "bpl"), progressTracker, Executors.newSingleThreadExecutor(), loadMetrics));
        tasks.add(new FileTask(new FileRequest(configStore, carrierId, "cnl"), progressTracker, Executors.newSingleThreadExecutor(), loadMetrics));
        return tasks;
    }

    public void onEvent(@NonNull Object event) {
        // Events of any other type are ignored.
        if (event instanceof VpnStateEvent) {
            onVpnStateChanged(((VpnStateEvent) event).vpnState);
        }
    }

    public void onVpnStateChanged(@NonNull VPNState state) {
        // Every other state does nothing, so files are loaded once for each CONNECTED event
        // posted.
        if (state == VPNState.CONNECTED) {
            vpnController.getTasks().continueWith(result -> {
                List<com.anchorfree.partner.api.ClientInfo> tasks = result.getResult();
                // A null list, which a faulted bolts task yields from getResult, skips all work;
                // the continuation still returns null so its task completes.
                if (tasks != null) {
                    for (ClientInfo info : tasks) {
                        RemoteConfigRepository repository = new RemoteConfigRepository(sdkApi, cacheStore, info.getCarrierId());
                        RemoteConfigLoader.FilesObject files = repository.getFiles();
                        // Tasks are rebuilt for each client, so every carrier gets its own
                        // requests and executors.
                        for (FileTask t : buildFileTasks(info.getCarrierId())) {
                            t.apply(files);
                        }
                    }
                }
                return null;
            }, callbackExecutor, null);
        }
    }
}
