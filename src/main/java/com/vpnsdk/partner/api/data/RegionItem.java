/*
 * Carries one region's country code in a public field that callers may change.
 */
package com.vpnsdk.partner.api.data;

/**
 * A region of the backend's list; "" stands for the best available one.
 */
public class RegionItem {
    public String countryCode;

    public RegionItem(String countryCode) {
        this.countryCode = countryCode;
    }
}
