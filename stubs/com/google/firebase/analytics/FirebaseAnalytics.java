// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): plain, sends nothing; the
// measurement client in field a keeps the last event so that a caller can see what was logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Measurement a = new Measurement();

    /**
     * Ignores context, which Firebase's getInstance uses to set up measurement.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public static final class Measurement {
        public String lastEvent;
        public Bundle lastParams;

        public void zza(String event, Bundle params) {
            lastEvent = event;
            lastParams = params;
        }
    }
}
