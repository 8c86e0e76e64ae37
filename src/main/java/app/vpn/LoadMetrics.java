package app.vpn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last download time (ms) of each file, by key.
 */
public class LoadMetrics {
    public final Map<String, Long> durations = new ConcurrentHashMap<>();

    public void record(String key, long millis) {
        durations.put(key, millis);
    }
}
