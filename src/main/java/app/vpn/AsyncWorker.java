/*
 * Constructed with the settings mapper, the shortcut registry, the event bus, the transport
 * repository and an executor.
 */
package app.vpn;

import app.core.data.AppShortcutRegistry;

import java.util.concurrent.Executor;

/**
 * Background worker made by UnifiedVpnSdk with its services; no call reaches it.
 */
public class AsyncWorker {
    public AsyncWorker(SettingsMapper settingsMapper, AppShortcutRegistry shortcuts, EventBus eventBus, TransportRepository repository, Executor executor) {
    }
}
