package app.vpn;

/**
 * Shared by the file tasks; no call reaches it.
 */
public class LoadMetrics {
}
