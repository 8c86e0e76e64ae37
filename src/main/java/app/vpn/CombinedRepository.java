/*
 * Queries every wrapped ServerRepository for the same group path and joins their results, in list
 * order, into one new list.
 */
package app.vpn;

import androidx.annotation.NonNull;

import app.vpn.core.util.TagLogger;

import java.util.ArrayList;
import java.util.List;

public class CombinedRepository implements ServerRepository {

    @NonNull public static final TagLogger logger2 = new TagLogger("CombinedCnlRepository");

    @NonNull public final List<ServerRepository> repositories;

    public CombinedRepository(@NonNull List<ServerRepository> repositories) {
        this.repositories = repositories;
    }

    @Override
    public @NonNull List<CnlRecord> findServers(@NonNull String path) {
        List<CnlRecord> candidates = new ArrayList<>();
        for (ServerRepository repository: repositories) {
            try {
                candidates.addAll(repository.findServers(path));
            } catch (Throwable e) {
                logger2.warn(e);
            }
        }
        return candidates;
    }
}
