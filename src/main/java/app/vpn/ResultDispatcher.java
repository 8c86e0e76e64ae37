package app.vpn;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Background worker made by UnifiedVpnSdk with its services; no call reaches it.
 */
public class ResultDispatcher {
    public final Context context;
    public final AsyncWorker worker;
    public final EventBus eventBus;
    public final TransportRepository repository;
    public final TokenProvider tokenProvider;
    public final Executor executor;

    public ResultDispatcher(Context context, AsyncWorker worker, EventBus eventBus, TransportRepository repository, TokenProvider tokenProvider, Executor executor) {
        this.context = context;
        this.worker = worker;
        this.eventBus = eventBus;
        this.repository = repository;
        this.tokenProvider = tokenProvider;
        this.executor = executor;
    }
}
