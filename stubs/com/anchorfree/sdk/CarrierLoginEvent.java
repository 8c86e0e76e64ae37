// Stand-in for the VPN vendor SDK's bus event of a carrier login (a = carrier id).
package com.anchorfree.sdk;

public class CarrierLoginEvent {
    public final String a;

    public CarrierLoginEvent(String carrierId) {
        this.a = carrierId;
    }
}
