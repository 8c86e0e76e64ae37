package app.vpn;

/**
 * Shared by the file tasks of one carrier; no call reaches it.
 */
public class ProgressTracker {
}
