// Stand-in for the VPN vendor SDK's traffic rule (gson): an action for a list of domains.
package com.anchorfree.sdk.rules;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import d.k.d.y;

public class TrafficRule {
    /** Adapters for TrafficRule only, handed on to Gson's own. */
    public static final y TYPE_ADAPTER_FACTORY = new y() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return TrafficRule.class.isAssignableFrom(type.getRawType()) ? gson.getDelegateAdapter(this, type) : null;
        }
    };

    public String action;
    public List<String> domains;

    public TrafficRule(String action, List<String> domains) {
        this.action = action;
        this.domains = domains;
    }
}
