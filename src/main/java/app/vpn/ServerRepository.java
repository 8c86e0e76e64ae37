/*
 * Source of CnlRecord servers for a group, returning a list; CombinedRepository merges several of
 * these.
 */
package app.vpn;

import androidx.annotation.NonNull;

import app.vpn.core.util.TagLogger;

import java.util.List;

public interface ServerRepository {

    TagLogger logger = new TagLogger("CnlRepository");

    @NonNull
    List<CnlRecord> findServers(@NonNull String group);
}
