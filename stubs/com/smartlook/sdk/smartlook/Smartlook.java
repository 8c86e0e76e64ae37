// Stand-in for the Smartlook session-recording SDK (com.smartlook.sdk.smartlook.Smartlook): plain, records
// nothing; it keeps the key recording was started with and the last event.
package com.smartlook.sdk.smartlook;

import android.os.Bundle;

public final class Smartlook {
    public static String apiKey;
    public static String lastEvent;
    public static Bundle lastProperties;

    private Smartlook() {
    }

    /**
     * Only stores the key; the Smartlook SDK itself sets up with that key and starts recording the
     * session.
     */
    public static void setupAndStartRecording(String key) {
        apiKey = key;
    }

    public static void unregisterBlacklistedClass(Class<?> blacklistedClass) {
    }

    public static void trackCustomEvent(String event, Bundle properties) {
        lastEvent = event;
        lastProperties = properties;
    }
}
