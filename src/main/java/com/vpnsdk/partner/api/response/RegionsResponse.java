/*
 * Holds the region list in a public field, which is null until something sets it.
 */
package com.vpnsdk.partner.api.response;

import com.vpnsdk.partner.api.data.RegionItem;

import java.util.List;

/**
 * The backend's reply to a regions request.
 */
public class RegionsResponse {
    public List<RegionItem> regions;
}
