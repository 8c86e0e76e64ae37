// Stand-in for the VPN vendor SDK's client info: the partner carrier and the backend base URL.
package com.anchorfree.partner.api;

public class ClientInfo {
    public final String carrierId;
    public final String baseUrl;

    public ClientInfo(String carrierId, String baseUrl) {
        this.carrierId = carrierId;
        this.baseUrl = baseUrl;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
