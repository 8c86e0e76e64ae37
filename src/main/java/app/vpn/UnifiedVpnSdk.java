/*
 * Builds the SDK facade. The constructor pulls collaborators from the ServiceLocator and installs
 * the credentials source. It bridges runtime connection, state and error callbacks into this
 * object's listener lists. When services may start, it also wires background workers, including
 * RemoteFileListener. createStateTask chains three asynchronous steps on one SessionState.Builder:
 * prepare, read credentials, then read the VPN state. Each step calls the service runtime and
 * applies its result on ioExecutor, and the last step turns the builder into a SessionState.
 * getInstance and getContext expose the instance held in SdkHolder.
 */
package app.vpn;

import android.content.Context;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationUpdateEvent;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import app.core.ClientRegistry;
import app.core.CredentialsFactory;
import app.core.callbacks.Callback;
import app.core.callbacks.CompletableCallback;
import app.core.callbacks.ErrorListener;
import app.core.callbacks.EventListener;
import app.core.callbacks.StateListener;
import app.vpn.credentials.TransportBindingResolver;
import app.vpn.credentials.VpnCredentialsSource;
import app.core.data.AppShortcutRegistry;
import app.core.logging.TagLogger;
import app.core.remote.ServiceRuntime;
import app.core.service.notification.ServiceHolder;
import app.vpn.di.ServiceLocator;
import app.vpn.listeners.ConnectionListenerAdapter;
import app.vpn.listeners.ErrorListenerAdapter;
import app.vpn.listeners.StateListenerAdapter;
import common.util.SdkUtils;
import bolts.Continuation;
import bolts.Task;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UnifiedVpnSdk {
    @NonNull
    public static final TagLogger LOG = new TagLogger("UnifiedSDK");

    /**
     * Static and single-threaded, so every apply continuation of every instance runs on this one
     * thread, in submission order.
     */
    @NonNull
    public static final Executor ioExecutor = Executors.newSingleThreadExecutor();

    /**
     * Wraps the UI-thread executor and is handed to all three listener adapters below.
     */
    @NonNull
    public static final ExecutorWrapper sharedState = new ExecutorWrapper(Task.UI_THREAD_EXECUTOR);

    /**
     * Copy-on-write lists let the adapters iterate over a stable snapshot while listeners are
     * added or removed from other threads.
     */
    @NonNull
    public final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();

    @NonNull
    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    @NonNull
    public final List<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();

    @NonNull
    public final Context context;

    @NonNull
    public final SettingsStore sdkServices;

    @NonNull
    public final TransportRepository vpnController;

    @NonNull
    public final EventBus eventBus;

    @NonNull
    public final VpnCredentialsSource sessionManager;

    @NonNull
    public final ClientRegistry clientRegistry;

    public UnifiedVpnSdk(@NonNull Context context) {
        this.context = context;
        PreferenceStore preferenceStore = ServiceLocator.getInstance().get(PreferenceStore.class, null);

        vpnController = ServiceLocator.getInstance().get(TransportRepository.class, null);
        sdkServices = ServiceLocator.getInstance().get(SettingsStore.class, null);
        eventBus = ServiceLocator.getInstance().get(EventBus.class, null);

        Gson sdkApi = ServiceLocator.getInstance().get(
                Gson.class, null);
        RequestParser requestParser = ServiceLocator.getInstance().get(RequestParser.class, null);
        CredentialsFactory credentialsFactory = ServiceLocator.getInstance().get(CredentialsFactory.class, null);
        TransportBindingResolver bindingResolver = ServiceLocator.getInstance().get(TransportBindingResolver.class, null);
        sessionManager = new VpnCredentialsSource(sdkApi, preferenceStore, vpnController, requestParser, credentialsFactory, bindingResolver);
        // Registers sessionManager through a static setter, which makes it reachable from
        // CredentialsContentProvider outside this object.
        CredentialsContentProvider.setCredentialsSource(sessionManager);

        // The adapters receive the lists themselves, not copies, so listeners added after
        // construction are still reached.
        sdkServices.runtime.connectionListeners.add(new ConnectionListenerAdapter(eventListeners, eventBus, LOG, sharedState));
        sdkServices.runtime.stateListeners.add(new StateListenerAdapter(stateListeners, LOG, sharedState));
        sdkServices.runtime.errorListeners.add(new ErrorListenerAdapter(errorListeners, LOG, sharedState));

        // The notifier gets createStateTask as a method reference, so it can build a fresh
        // SessionState whenever it needs one.
        VpnNotifier notifier = new VpnNotifier(
                context,
                vpnController,
                eventBus,
                this::createStateTask
        );

        ServiceHolder.instance = notifier;
        // When SdkUtils.canStartServices refuses, no AsyncWorker, ResultDispatcher or
        // RemoteFileListener is created. The objects created here are not stored;
        // RemoteFileListener stays reachable through its event bus registration.
        if (SdkUtils.canStartServices(context)) {
            SettingsMapper settingsMapper = ServiceLocator.getInstance().get(SettingsMapper.class, null);
            AppShortcutRegistry appShortcutRegistry = ServiceLocator.getInstance().get(AppShortcutRegistry.class, null);
            AsyncWorker worker = new AsyncWorker(settingsMapper, appShortcutRegistry, eventBus, vpnController, Executors.newSingleThreadExecutor());
            new ResultDispatcher(context, worker, eventBus, vpnController, new TokenProvider(context), Executors.newSingleThreadExecutor());
            TextFormatter formatter = ServiceLocator.getInstance().get(TextFormatter.class, null);
            new RemoteFileListener(sdkApi, formatter, preferenceStore, eventBus, vpnController);
        }

        clientRegistry = new ClientRegistry(sdkApi, preferenceStore);
        // The logger is replaced only at the end of construction, so the "create" line that
        // RemoteFileListener logs above goes to the logger that was set before.
        TagLogger.logger = clientRegistry;
    }

    @NonNull
    public static Context getContext() {
        Context context = getInstance().context;
        Checks.requireNonNull(context, null);
        return context;
    }

    @NonNull
    public static synchronized UnifiedVpnSdk getInstance() {
        UnifiedVpnSdk instance = SdkHolder.instance;
        Checks.requireNonNull(instance, null);
        return instance;
    }

    @NonNull
    public Task<SessionState.Builder> runPrepareStep(@NonNull Task<SessionState.Builder> task) throws Exception {
        SessionState.Builder builder = task.getResult();
        Checks.requireNonNull(builder, null);
        return prepareSession(builder);
    }

    @NonNull
    public Task<SessionState.Builder> runConnectStep(@NonNull Task<SessionState.Builder> task) throws Exception {
        SessionState.Builder builder = task.getResult();
        Checks.requireNonNull(builder, null);
        return connectSession(builder);
    }

    @NonNull
    public Task<SessionState.Builder> runStopStep(@NonNull Task<SessionState.Builder> task) throws Exception {
        SessionState.Builder builder = task.getResult();
        Checks.requireNonNull(builder, null);
        return stopSession(builder);
    }

    @NonNull
    public static SessionState buildSessionState(@NonNull Task<SessionState.Builder> task) throws Exception {
        SessionState.Builder builder = task.getResult();
        Checks.requireNonNull(builder, null);
        return new SessionState(builder);
    }

    /**
     * Ignores the task outcome, so the callback completes whether the task succeeded or failed.
     */
    public static Object completeCallback(CompletableCallback callback, Task task) throws Exception {
        callback.complete();
        return null;
    }

    /**
     * Posts on the singleton's bus rather than on any particular instance's, and ignores the task
     * outcome.
     */
    public static Object postNotificationUpdate(Task task) throws Exception {
        getInstance().eventBus.post(new NotificationUpdateEvent());
        return null;
    }

    @NonNull
    public final Task<SessionState.Builder> stopSession(@NonNull SessionState.Builder builder) {
        // The callback exposes the service result as a task
        TaskCallback taskCallback = new TaskCallback<>();
        Callback callback = taskCallback;
        ServiceRuntime runtime = sdkServices.runtime;
        Task serviceTask = runtime.connectService();
        Continuation continuation = ServiceRuntime::getState;
        Executor callExecutor = runtime.callExecutor;
        serviceTask.onSuccess(continuation, callExecutor)
                .continueWith(result -> SdkUtils.deliverState(callback, result), runtime.callbackExecutor, null);
        return taskCallback.completionSource.getTask().continueWith(result -> applyVpnState(builder, result), ioExecutor, null);
    }

    @NonNull
    public static SessionState.Builder applyConnectionStatus(@NonNull SessionState.Builder builder, @NonNull Task<ConnectionStatus> task) throws Exception {
        ConnectionStatus status = task.getResult();
        if (status != null) {
            builder.connectionStatus = status;
        }
        return builder;
    }

    @NonNull
    public static SessionState.Builder applyVpnState(@NonNull SessionState.Builder builder, @NonNull Task<VPNState> task) throws Exception {
        VPNState result = task.getResult();
        if (result != null) {
            builder.vpnState = result;
        }
        return builder;
    }

    @NonNull
    public final Task<SessionState.Builder> connectSession(@NonNull SessionState.Builder builder) {
        // The callback exposes the service result as a task
        TaskCallback taskCallback = new TaskCallback<>();
        Callback callback = taskCallback;
        ServiceRuntime runtime = sdkServices.runtime;
        Task serviceTask = runtime.connectService();
        Continuation continuation = ServiceRuntime::getCredentials;
        Executor callExecutor = runtime.callExecutor;
        serviceTask.onSuccess(continuation, callExecutor)
                .continueWith(result -> SdkUtils.deliverCredentials(callback, result), runtime.callbackExecutor, null);
        return taskCallback.completionSource.getTask().continueWith(result -> applyCredentials(builder, result), ioExecutor, null);
    }

    @NonNull
    public static SessionState.Builder applyCredentials(@NonNull SessionState.Builder builder, @NonNull Task<Credentials> task) throws Exception {
        Gson gson = VpnCredentialsSource.createGson();
        Map<String, String> params = new HashMap<>();
        Credentials credentials = task.getResult();
        if (credentials != null) {
            ConnectionRequest request = gson.fromJson(credentials.extras.getString("key:transport:factories", ""), ConnectionRequest.class);
            com.anchorfree.partner.api.response.Credentials partnerCredentials = gson.fromJson(credentials.extras.getString("params:credentials", ""), com.anchorfree.partner.api.response.Credentials.class);
            ClientInfo clientInfo = gson.fromJson(credentials.extras.getString("extra:client:info", ""), ClientInfo.class);
            builder.config = request.sessionConfig;
            // transportKey comes from credentials.config, while transport comes from the parsed
            // session config.
            builder.transportKey = credentials.config;
            builder.clientInfo = clientInfo;
            // carrierId is copied out of clientInfo so later readers need not unwrap it.
            builder.carrierId = clientInfo.getCarrierId();
            builder.transport = request.sessionConfig.getTransport();
            builder.credentials = partnerCredentials;
        } else {
            // Without credentials, the config, transport fields and credentials are reset.
            // clientInfo and carrierId keep whatever the builder already held.
            builder.config = SessionConfig.empty();
            builder.transportKey = "";
            builder.transport = "";
            builder.credentials = null;
        }

        return builder;
    }

    @NonNull
    public final Task<SessionState.Builder> prepareSession(@NonNull SessionState.Builder builder) {
        // continueWith runs ConnectCallback on ioExecutor after the task runner's task finishes,
        // whether that task succeeded or failed.
        return sdkServices
                .getTaskRunner()
                .continueWith(new ConnectCallback(builder), ioExecutor, null);
    }

    @NonNull
    public Task<SessionState> createStateTask() {
        // Fills the builder step by step, then builds the state from it
        return Task
                .forResult(new SessionState.Builder())
                .continueWithTask(this::runPrepareStep)
                .continueWithTask(this::runConnectStep)
                .continueWithTask(this::runStopStep)
                .continueWith(UnifiedVpnSdk::buildSessionState);
    }
}
