/*
 * Gson type token that keeps the full generic type List<TransportInfo> for parsing a server list.
 */
package app.vpn;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for a list of {@link TransportInfo}.
 */
public class ServerListTypeToken extends TypeToken<List<TransportInfo>> {

    public ServerListTypeToken(TransportRepository fetcher) {
    }
}
