// Stand-in for the VPN vendor SDK's partner-API server entry (gson).
package com.anchorfree.partner.api.response;

public class CredentialsServer {
    public String address;
    public String country;
}
