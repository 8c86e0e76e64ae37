package app.vpn;

import d.k.d.k;

import java.util.concurrent.Executor;

/**
 * Made at the start with its settings; no call reaches it.
 */
public class FireshieldLaunchController {
    public final k gson;
    public final PreferenceStore preferences;
    public final String carrierId;
    public final EventBus eventBus;
    public final Executor executor;

    public FireshieldLaunchController(k gson, PreferenceStore preferences, String carrierId, EventBus eventBus, Executor executor) {
        this.gson = gson;
        this.preferences = preferences;
        this.carrierId = carrierId;
        this.eventBus = eventBus;
        this.executor = executor;
    }
}
