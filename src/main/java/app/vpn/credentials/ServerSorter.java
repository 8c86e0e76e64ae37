/*
 * Contract for turning a credentials response into an ordered server list, as
 * LeastRecentlyUsedServers does.
 */
package app.vpn.credentials;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.partner.api.response.CredentialsServer;

import java.util.List;

public interface ServerSorter {

    @NonNull
    List<CredentialsServer> sortServers(@NonNull Credentials credentials);
}
