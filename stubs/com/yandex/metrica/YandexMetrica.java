// Stand-in for the AppMetrica SDK (com.yandex.metrica.YandexMetrica): plain, sends nothing; it keeps the
// activated config and the last event.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    public static YandexMetricaConfig config;
    public static String lastEvent;
    public static String lastJson;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig metricaConfig) {
        config = metricaConfig;
    }

    /**
     * Empty body here, while AppMetrica starts tracking the application's activity lifecycle.
     */
    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String event, String json) {
        lastEvent = event;
        lastJson = json;
    }
}
