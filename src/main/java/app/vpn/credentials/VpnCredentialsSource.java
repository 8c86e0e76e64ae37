/*
 * Serves credentials by delegating each request to the per-transport source that
 * TransportBindingResolver picks. load runs a chain of bolts tasks. prepareRequest parses the
 * extras, records the parent attempt per session and loads the binding. resolveCredentials stores
 * the last transport and loads remote config into a CredentialsRequest. validatePatchers validates
 * that request and runs every configured patcher's validate. fetchCredentials calls the bound
 * source and adds tracking data to its response. ResultForwarder and notifyResult report the
 * outcome. Failures are wrapped in a TrackableException carrying parent attempt, server protocol
 * and carrier. Start parameters persist as JSON in preferences.
 */
package app.vpn.credentials;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.exceptions.InvalidTransportException;
import com.anchorfree.sdk.fireshield.FireshieldCategoryRule;
import com.anchorfree.sdk.gson.BundleTypeAdapterFactory;
import com.anchorfree.sdk.rules.TrafficRule;
import com.anchorfree.toolkit.clz.ClassSpec;
import com.anchorfree.vpnsdk.exceptions.TrackableException;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;
import com.google.gson.internal.Excluder;

import bolts.Task;
import bolts.TaskCompletionSource;
import app.vpn.ConnectionRequest;
import app.vpn.Patcher;
import app.vpn.PreferenceStore;
import app.vpn.RequestParser;
import app.vpn.ResponseValidator;
import app.vpn.TransportRepository;
import app.vpn.locator.ServiceLocator;
import app.vpn.sdk.CredentialsFactory;
import app.vpn.callbacks.CredentialsListener;
import app.vpn.logging.TagLogger;
import app.vpn.service.credentials.CredentialsSource;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import d.k.d.k;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class VpnCredentialsSource implements CredentialsSource {

    public static final TagLogger logger = new TagLogger("SwitchableCredentialsSource");

    /**
     * Static, so every instance shares one thread for patcher validation and result forwarding;
     * those steps therefore run one at a time.
     */
    @NonNull
    public static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Serializes the connection request and transport into response custom params and the start
     * parameters into preferences.
     */
    @NonNull
    public final Gson gson;

    /**
     * Holds the last chosen transport name and the last start parameters as JSON.
     */
    @NonNull
    public final PreferenceStore preferences;

    @NonNull
    public final TransportRepository transportStore;

    @NonNull
    public final RequestParser requestParser;

    @NonNull
    public final CredentialsFactory patcherFactory;

    @NonNull
    public final TransportBindingResolver bindingResolver;

    public VpnCredentialsSource(@NonNull Gson gson,
                                @NonNull PreferenceStore preferences,
                                @NonNull TransportRepository transportStore,
                                @NonNull RequestParser requestParser,
                                @NonNull CredentialsFactory patcherFactory,
                                @NonNull TransportBindingResolver bindingResolver) {
        this.gson = gson;
        this.requestParser = requestParser;
        this.preferences = preferences;
        this.patcherFactory = patcherFactory;
        this.bindingResolver = bindingResolver;
        this.transportStore = transportStore;
    }

    /**
     * Builds a patcher by reflection through a public constructor that takes a Context. A null
     * spec, or any Throwable from lookup or construction, is logged (when thrown) and yields null.
     */
    @Nullable
    public static Patcher createPatcher(@NonNull Context context, @Nullable ClassSpec<? extends Patcher> patcherSpec) {
        Patcher patcher = null;
        try {
            if (patcherSpec != null) {
                logger.debug("Create patcher of class " + patcherSpec.className);
                @SuppressWarnings("unchecked")
                Class<? extends Patcher> cls = (Class<? extends Patcher>) Class.forName(patcherSpec.className);
                Constructor<? extends Patcher> constructor = cls.getConstructor(Context.class);
                patcher = constructor.newInstance(context);
            }
        } catch (Throwable e) {
            logger.error(e);
        }
        return patcher;
    }

    @NonNull
    public static Gson createGson() {
        ArrayList<TypeAdapterFactory> builderFactories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();

        builderFactories.add(FireshieldCategoryRule.SERIALIZER);
        builderFactories.add(TrafficRule.TYPE_ADAPTER_FACTORY);

        // used for deserialization for Bundle
        builderFactories.add(new BundleTypeAdapterFactory());

        // hierarchyFactories is never filled here, so with the three builder factories A, B, C the
        // combined list ends up C, B, A.
        int size = builderFactories.size();
        // Capacity is only a size hint; the list grows if more factories are added.
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>(size + 3 + hierarchyFactories.size());

        factories.addAll(builderFactories);

        // Reverses only the combined list; builderFactories itself keeps its A, B, C order for the
        // constructor call below.
        Collections.reverse(factories);

        // The hierarchy factories are reversed on a copy and appended after the builder factories,
        // leaving hierarchyFactories unchanged.
        ArrayList<TypeAdapterFactory> add = new ArrayList<>(hierarchyFactories);
        Collections.reverse(add);
        factories.addAll(add);

        return new k(
                Excluder.DEFAULT,
                FieldNamingPolicy.IDENTITY,
                new HashMap<>(),
                false, false, false, true, false, false, false,
                LongSerializationPolicy.DEFAULT,
                null,
                2, 2,
                builderFactories,
                hierarchyFactories,
                factories
        ).gson;
    }

    /**
     * A task with isFaulted() set goes to onError. Otherwise validate runs before onSuccess. If validate
     * throws, onSuccess is skipped and the exception leaves this method.
     */
    public static Object notifyResult(CredentialsListener callback, Task task) throws Exception {
        // VpnException.cast turns the task's error into the VpnException type that onError
        // accepts.
        if (task.isFaulted()) {
            callback.onError(VpnException.cast(task.getError()));
        } else {
            CredentialsResponse result = (CredentialsResponse) task.getResult();
            ResponseValidator.validate(result, null);
            callback.onSuccess(result);
        }
        return null;
    }

    /**
     * Runs after the remote config task and folds its result into the extras and a new
     * CredentialsRequest.
     */
    public static CredentialsRequest buildRequest(Bundle extras,
                                                  ConnectionRequest request,
                                                  CredentialsSource source,
                                                  String requestKey,
                                                  ConnectionAttemptId attemptId,
                                                  String parentAttemptId,
                                                  String serverProtocol,
                                                  SourceBinding sourceBinding,
                                                  Task task) throws Exception {
        // Writes into the caller's Bundle, so the same extras later passed to the source's load
        // carry the config. A non-Serializable result throws ClassCastException here, while a null
        // result is stored as null.
        extras.putSerializable("extra:remote:config", (Serializable) task.getResult());
        // Only reconnect changes the reason to "a_reconnect"; a retry-only request keeps its
        // reason, though prepareRequest treats both as reconnects.
        if (request.reconnect) {
            request.startArguments.updateReason("a_reconnect");
        }
        return new CredentialsRequest(source, requestKey, attemptId, parentAttemptId, serverProtocol, request, extras, sourceBinding);
    }

    /**
     * Step after prepareRequest in load; the returned task ends in fetchCredentials' response or
     * carries the first error met.
     */
    public Task<CredentialsResponse> validatePatchers(String requestKey, boolean reconnect, ConnectionRequest connectionRequest, Task<CredentialsRequest> task) throws Exception {
        // Rethrowing here faults the continueWithTask chain in load, so ResultForwarder reports
        // this error.
        if (task.isFaulted()) {
            throw task.getError();
        }
        CredentialsRequest request = task.getResult();
        ResponseValidator.validate(request, null);
        // Patcher specs are read on the repository's executor, and the patchers are validated on
        // the shared static executor.
        return Task.call(transportStore::getPatcherSpecs, this.transportStore.executor)
                .continueWith(patcherSpecTask -> {
                    List<ClassSpec<? extends Patcher>> specs = patcherSpecTask.getResult();
                    if (specs != null) {
                        for (ClassSpec<? extends Patcher> spec : specs) {
                            // Patchers run in spec order; the first validate that throws faults
                            // the task and stops the rest.
                            Patcher patcher = patcherFactory.createPatcher(spec);
                            patcher.validate(requestKey, reconnect, connectionRequest);
                        }
                    }
                    return null;
                }, executor, null)
                .continueWithTask(credReqTask -> fetchCredentials(credReqTask, request));
    }

    /**
     * Turns a loaded binding into a CredentialsRequest once the remote config is ready.
     */
    public Task<CredentialsRequest> resolveCredentials(ConnectionRequest connectionRequest, boolean reconnect, Bundle extras, String requestKey, ConnectionAttemptId attemptId, String parentAttemptId, String serverProtocol, Task<SourceBinding> bindingTask) throws Exception {
        SourceBinding binding = bindingTask.getResult();
        CredentialsSource source = binding == null ? null : binding.source;
        // Fails with a tracked InvalidTransportException when isFaulted() is set, or when the binding or
        // its source is null.
        if (bindingTask.isFaulted() || binding == null || source == null) {
            throw trackableError(new InvalidTransportException(), parentAttemptId, serverProtocol, connectionRequest.clientInfo.getCarrierId());
        }
        // From here on, the bound transport's name stands in for the requested protocol, so an
        // empty request resolved to the first transport reports that transport's name.
        String transport = binding.transport.name;
        // apply() writes the preference asynchronously; the transport is recorded before the
        // credentials load finishes or fails.
        this.preferences.edit()
                .putString("hydrasdk:creds:transport:last", transport)
                .apply();
        ClientInfo clientInfo = connectionRequest.clientInfo;
        HashMap<String, Object> args = new HashMap<>();
        args.put("client", clientInfo);
        // The loader is looked up through the service locator with the client info as argument,
        // and may be absent.
        RemoteConfigLoader loader = ServiceLocator.getInstance().resolve(RemoteConfigLoader.class, args);
        // Reconnects pass CACHE_TIMEOUT to loadConfig, and fresh connections pass 0L. With no
        // RemoteConfigLoader registered, buildRequest receives the task from Task.forResult(null).
        Task configTask = (loader != null) ?
                loader.loadConfig(reconnect ? RemoteConfigRepository.CACHE_TIMEOUT : 0L) : Task.forResult(null);
        return configTask.continueWith(
                configTaskResult -> buildRequest(extras, connectionRequest, source, requestKey, attemptId, parentAttemptId, transport, binding, configTaskResult)
        );
    }

    /**
     * Parses the extras, links this attempt to the previous one of the same session and starts
     * loading the binding.
     */
    public final Task<CredentialsRequest> prepareRequest(@NonNull String requestKey, @NonNull ConnectionAttemptId attemptId, @NonNull Bundle extras) {
        ConnectionRequest connectionRequest = requestParser.parse(extras);
        // Retries count as reconnects both for the parent attempt lookup and, in load, for patcher
        // validation.
        boolean reconnect = connectionRequest.reconnect || connectionRequest.retry;
        // the attempt last stored for the same session becomes the parent attempt
        String sessionId = connectionRequest.startArguments.getSessionId();
        String parentAttemptId = "";
        // The lookup runs for any reconnect or retry, or for a fresh connection that has a session
        // id. e.g. session s1 with stored attempt A1 makes A1's id the parent of the new attempt.
        if (reconnect || !TextUtils.isEmpty(sessionId)) {
            ConnectionAttemptId previousAttemptId = requestParser.attemptsBySession.get(sessionId);
            if (previousAttemptId != null) {
                parentAttemptId = previousAttemptId.id;
            }
        }
        // Stored unconditionally, so the next attempt of this session sees this one as its parent.
        requestParser.attemptsBySession.put(sessionId, attemptId);
        String serverProtocol = connectionRequest.startArguments.getTransport();
        // Copies the string because parentAttemptId is reassigned above and a lambda can only
        // capture an effectively final variable.
        String parentAttemptIdCopy = parentAttemptId;
        return bindingResolver.loadBinding(serverProtocol, connectionRequest.clientInfo)
                .continueWithTask(task -> resolveCredentials(connectionRequest, reconnect, extras, requestKey, attemptId, parentAttemptIdCopy, serverProtocol, task));
    }

    /**
     * Calls the bound source's load and settles completionSource from its callbacks. If isFaulted() is set
     * on the incoming task, its error is returned and the source is never called.
     */
    @NonNull
    public Task<CredentialsResponse> fetchCredentials(
            @NonNull Task<Object> task,
            @NonNull CredentialsRequest request) {
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        // The anonymous listener captures the request through this final local.
        final CredentialsRequest finalRequest = request;
        // The completion source turns the listener callbacks into the returned task. trySetResult
        // and trySetError ignore a second callback once the task is settled.
        TaskCompletionSource<CredentialsResponse> completionSource = new TaskCompletionSource<>();
        request.source.load(request.requestKey, request.attemptId, request.extras, new CredentialsListener<CredentialsResponse>() {
            @Override
            public void onError(@NonNull VpnException e) {
                // Wraps the source's error with the same tracking fields that a successful
                // response receives.
                TrackableException ex = trackableError(e, finalRequest.parentAttemptId, finalRequest.serverProtocol, finalRequest.options.clientInfo.getCarrierId());
                logger.error(e);
                completionSource.trySetError(ex);
            }

            @Override
            public void onSuccess(@NonNull CredentialsResponse credentialsResponse) {
                // The response carries the connection request and the bound transport as JSON,
                // serialized with this instance's Gson.
                credentialsResponse.customParams.putString("key:transport:factories", gson.toJson(finalRequest.options));
                credentialsResponse.customParams.putString("extra:transportid", gson.toJson(finalRequest.binding.transport));
                // parent_caid is added only for attempts with a known parent; server_protocol and
                // partner_carrier are always set.
                if (!TextUtils.isEmpty(finalRequest.parentAttemptId)) {
                    credentialsResponse.trackingData.putString("parent_caid", finalRequest.parentAttemptId);
                }
                credentialsResponse.trackingData.putString("server_protocol", finalRequest.serverProtocol);
                credentialsResponse.trackingData.putString("partner_carrier", finalRequest.options.clientInfo.getCarrierId());

                logger.debug(credentialsResponse.config);
                completionSource.trySetResult(credentialsResponse);
            }
        });
        return completionSource.getTask();
    }

    /**
     * parent_caid is omitted when the parent id is empty. server_protocol and partner_carrier are
     * always put, even as null, which HashMap allows.
     */
    @NonNull
    public final TrackableException trackableError(@NonNull VpnException ex, @NonNull String parentAttemptId, @Nullable String serverProtocol, @NonNull String partnerCarrier) {
        HashMap<String, String> data = new HashMap<>();
        if (!TextUtils.isEmpty(parentAttemptId)) {
            data.put("parent_caid", parentAttemptId);
        }
        data.put("server_protocol", serverProtocol);
        data.put("partner_carrier", partnerCarrier);
        return new TrackableException(data, ex);
    }

    /**
     * Synchronous lookup: blocks the calling thread until the binding is loaded. It returns null
     * when no binding or source is found, and otherwise delegates to that source's get.
     */
    @Nullable
    @Override
    public CredentialsResponse get(@NonNull String requestKey, @NonNull ConnectionAttemptId attemptId, @NonNull Bundle extras) throws Exception {
        ConnectionRequest connectionRequest = requestParser.parse(extras);
        String transport = connectionRequest.startArguments.getTransport();
        ClientInfo clientInfo = connectionRequest.clientInfo;
        Task<SourceBinding> bindingTask = bindingResolver.loadBinding(transport, clientInfo);
        bindingTask.waitForCompletion();
        SourceBinding binding = bindingTask.getResult();
        if (binding == null || binding.source == null) {
            return null;
        }
        return binding.source.get(requestKey, attemptId, extras);
    }

    @Override
    public void load(@NonNull String requestKey, @NonNull ConnectionAttemptId attemptId, @NonNull Bundle extras, @NonNull CredentialsListener<CredentialsResponse> callback) {
        // The catch only covers failures thrown while building the chain, such as parsing;
        // failures inside the chain reach the callback through ResultForwarder.
        try {
            ConnectionRequest connectionRequest = requestParser.parse(extras);
            boolean reconnect = connectionRequest.reconnect || connectionRequest.retry;
            // notifyResult runs on the shared static executor, so the callback is invoked on that
            // thread.
            prepareRequest(requestKey, attemptId, extras)
                    .continueWithTask(task -> validatePatchers(requestKey, reconnect, connectionRequest, task))
                    .continueWith(new ResultForwarder(callback), executor, null);
        } catch (Throwable e) {
            logger.error(e);
            // The parsed request may be unavailable here, so the protocol comes straight from the
            // extras and parent attempt and carrier are empty.
            final TrackableException trackableException = trackableError(VpnException.cast(e), "", extras.getString("extra:transportid"), "");
            callback.onError(trackableException);
        }
    }

    /**
     * Reads the JSON that storeStartParams saved under the same key.
     */
    @Override
    @Nullable
    public VpnStartArguments loadStartParams() {
        String data = preferences.getString("key:last_start_params", "");
        // fromJson runs before the emptiness check; malformed stored JSON makes Gson throw out of
        // this method.
        VpnStartArguments params = gson.fromJson(data, VpnStartArguments.class);
        if (!TextUtils.isEmpty(data)) {
            // Stored data that is missing app policy or reason, or that parses to null, is
            // replaced by a default: default app policy, reason "m_ui", empty location.
            if (params == null || params.appPolicy == null || params.reason == null) {
                VpnStartArguments.Builder builder = VpnStartArguments.newBuilder();
                builder.appPolicy = AppPolicy.defaultPolicy();
                builder.reason = "m_ui";
                builder.location = "";
                params = builder.build();
            }
        }
        return params;
    }

    /**
     * Starts preloading without waiting; the task chain's result is never observed.
     */
    @Override
    public void preloadCredentials(@NonNull String requestKey, @NonNull Bundle extras) {
        ConnectionRequest connectionRequest = requestParser.parse(extras);
        bindingResolver.loadBinding(connectionRequest.startArguments.getTransport(), connectionRequest.clientInfo)
                .continueWithTask(task -> {
                    SourceBinding binding = task.getResult();
                    // A faulted binding task or a missing source skips preloading without any
                    // report.
                    if (!task.isFaulted() && binding != null && binding.source != null) {
                        binding.source.preloadCredentials(requestKey, extras);
                    }
                    return null;
                });
    }

    @Override
    public void storeStartParams(@Nullable VpnStartArguments arguments) {
        // A null argument leaves previously stored parameters in place.
        if (arguments != null) {
            this.preferences.edit()
                    .putString("key:last_start_params", gson.toJson(arguments))
                    .apply();
        }
    }
}
