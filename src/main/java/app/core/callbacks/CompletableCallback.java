/*
 * A callback with one no-argument method, called when an operation completes.
 */
package app.core.callbacks;

public interface CompletableCallback {
    void complete();
}
