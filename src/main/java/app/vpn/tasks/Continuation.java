package app.vpn.tasks;

import d.b.d.g_2;
import d.b.d.h_2;

/**
 * Readable name of the g_2 continuation, given the task as a Task.
 */
public interface Continuation<T, R> extends g_2<T, R> {
    R apply(Task<T> task) throws Exception;

    @Override
    default R a(h_2<T> task) throws Exception {
        return apply(task instanceof Task ? (Task<T>) task : new Task<>(task));
    }
}
