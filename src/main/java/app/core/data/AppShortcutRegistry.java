package app.core.data;

/**
 * A service the start registers; no call reaches it.
 */
public class AppShortcutRegistry {
}
