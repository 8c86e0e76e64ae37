package app.vpn;

import app.core.data.AppShortcutRegistry;

import java.util.concurrent.Executor;

/**
 * Background worker made by UnifiedVpnSdk with its services; no call reaches it.
 */
public class AsyncWorker {
    public final SettingsMapper settingsMapper;
    public final AppShortcutRegistry shortcuts;
    public final EventBus eventBus;
    public final TransportRepository repository;
    public final Executor executor;

    public AsyncWorker(SettingsMapper settingsMapper, AppShortcutRegistry shortcuts, EventBus eventBus, TransportRepository repository, Executor executor) {
        this.settingsMapper = settingsMapper;
        this.shortcuts = shortcuts;
        this.eventBus = eventBus;
        this.repository = repository;
        this.executor = executor;
    }
}
