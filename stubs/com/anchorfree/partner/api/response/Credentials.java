// Stand-in for the VPN vendor SDK's partner-API credentials model (gson), as the backend stand-in sends it.
package com.anchorfree.partner.api.response;

import java.util.List;

public class Credentials {
    public String username;
    public String password;
    public List<CredentialsServer> servers;
}
