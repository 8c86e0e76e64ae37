// Stand-in for the Facebook SDK's com.facebook.internal.FetchedAppSettingsManager (shrunk name): the settings
// fetched so far, per application id; b() looks them up without fetching.
package com.facebook.internal;

import java.util.HashMap;
import java.util.Map;

public final class p {
    public static final Map<String, o> a = new HashMap<>();

    public static o b(String applicationId) {
        return a.get(applicationId);
    }
}
