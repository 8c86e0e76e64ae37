// Stand-in for the VPN vendor SDK's traffic rule (gson): only its type-adapter factory is called.
package com.anchorfree.sdk.rules;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class TrafficRule {
    /** Adapters for TrafficRule only, handed on to Gson's own. */
    public static final TypeAdapterFactory TYPE_ADAPTER_FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return TrafficRule.class.isAssignableFrom(type.getRawType()) ? gson.getDelegateAdapter(this, type) : null;
        }
    };
}
