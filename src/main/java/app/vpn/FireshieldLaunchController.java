/*
 * Constructed from a Gson, the preference store, a carrier id, the event bus and an executor.
 */
package app.vpn;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

/**
 * Made at the start with its settings; no call reaches it.
 */
public class FireshieldLaunchController {
    public FireshieldLaunchController(Gson gson, PreferenceStore preferences, String carrierId, EventBus eventBus, Executor executor) {
    }
}
