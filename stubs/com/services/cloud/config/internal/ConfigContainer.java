// Stand-in for the remote-config client's set of values (com.services.cloud.config.internal.ConfigContainer).
package com.services.cloud.config.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject configsJson;

    private ConfigContainer(JSONObject configsJson) {
        this.configsJson = configsJson;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public JSONObject configsJson = new JSONObject();

        /** Takes a copy of the values. */
        public ConfigContainer build() throws JSONException {
            return new ConfigContainer(new JSONObject(configsJson.toString()));
        }
    }
}
