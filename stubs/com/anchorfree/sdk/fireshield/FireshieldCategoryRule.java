// Stand-in for the VPN vendor SDK's filter category rule (gson); only its serializer is used.
package com.anchorfree.sdk.fireshield;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class FireshieldCategoryRule {
    /** Adapters for FireshieldCategoryRule only, handed on to Gson's own. */
    public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return FireshieldCategoryRule.class.isAssignableFrom(type.getRawType()) ? gson.getDelegateAdapter(this, type) : null;
        }
    };
}
