package app.vpn;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the file tasks that started, finished and failed.
 */
public class ProgressTracker {
    public final AtomicInteger started = new AtomicInteger();
    public final AtomicInteger finished = new AtomicInteger();
    public final AtomicInteger failed = new AtomicInteger();

    public void start() {
        started.incrementAndGet();
    }

    public void end(boolean ok) {
        (ok ? finished : failed).incrementAndGet();
    }
}
