package app.vpn;

import d.k.d.k;

import java.util.concurrent.Executor;

/**
 * Made at the start with its settings; no call reaches it.
 */
public class FireshieldLaunchController {
    public FireshieldLaunchController(k gson, PreferenceStore preferences, String carrierId, EventBus eventBus, Executor executor) {
    }
}
