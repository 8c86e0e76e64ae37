/*
 * Takes a context, worker, event bus, repository, token provider and executor; the empty
 * constructor body keeps none of them.
 */
package app.vpn;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Background worker made by UnifiedVpnSdk with its services; no call reaches it.
 */
public class ResultDispatcher {
    public ResultDispatcher(Context context, AsyncWorker worker, EventBus eventBus, TransportRepository repository, TokenProvider tokenProvider, Executor executor) {
    }
}
