/*
 * Orders a credentials response's servers from least to most recently placed first, keyed by
 * address. It stamps the server it puts first with the current time, so repeated calls rotate
 * through the list.
 */
package app.vpn.credentials;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.partner.api.response.CredentialsServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LeastRecentlyUsedServers implements ServerSorter {

    public final Map<String, Long> lastUsedTimes = new HashMap<>();

    @NonNull
    @Override
    public List<CredentialsServer> sortServers(@NonNull Credentials creds) {
        // Collections.sort is stable, so servers never seen (time 0) keep their response order;
        // e.g. A unused, B at 1000, C at 500 sorts to A, C, B and A gets stamped.
        List<CredentialsServer> servers = new LinkedList<>(Collections.unmodifiableList(creds.servers));
        Collections.sort(servers, this::compareLastUsed);

        // On an empty server list, get(0) throws IndexOutOfBoundsException.
        CredentialsServer fastest = servers.get(0);
        lastUsedTimes.put(fastest.address, System.currentTimeMillis());

        return servers;
    }

    public final long lastUsedTime(@NonNull String ip) {
        final Long time = lastUsedTimes.get(ip);
        return null == time ? 0 : time;
    }

    public int compareLastUsed(CredentialsServer left, CredentialsServer right) {
        final long leftUsed = lastUsedTime(left.address);
        final long rightUsed = lastUsedTime(right.address);
        return Long.compare(leftUsed, rightUsed);
    }
}
