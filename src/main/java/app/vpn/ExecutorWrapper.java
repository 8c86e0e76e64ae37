/*
 * Executor that passes each task to its current delegate.
 */
package app.vpn;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Executor that forwards every task to a replaceable delegate.
 */
public class ExecutorWrapper implements Executor {

    /**
     * Public and non-final so the delegate can be swapped; only tasks submitted after the swap
     * reach the new executor.
     */
    @NonNull
    public Executor delegate;

    public ExecutorWrapper(@NonNull Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        delegate.execute(command);
    }
}
