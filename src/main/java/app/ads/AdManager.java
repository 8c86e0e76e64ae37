/*
 * Sets up remote config, analytics, session recording and ad loading, and reports once all of them
 * have produced a result. The constructor seeds default config values, starts a
 * fetch-then-activate chain, and registers ad callbacks that each call markAdLoaded with a type
 * code. markAdLoaded sets one of four shared flags. Once all four are set, it calls the pending
 * completionListener with true and clears it. cancelCompletion instead reports false while any
 * flag is still unset. A listener assigned after the last flag was set hears nothing until some
 * later markAdLoaded call. logEvent sends one event to each analytics backend.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.EditText;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.zentetro.application.App;
import com.zentetro.application.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smartlook.sdk.smartlook.Smartlook;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import com.services.cloud.config.ActivateContinuation;
import com.services.cloud.config.DefaultsContinuation;
import com.services.cloud.config.FetchContinuation;
import com.services.cloud.config.RemoteConfig;
import com.services.cloud.config.internal.ConfigContainer;
import com.services.cloud.config.internal.ConfigFetchHandler;
import com.services.play.base.tasks.CompleteListenerEntry;
import com.services.play.base.tasks.TaskImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Result of showing one ad. What success means is decided by each implementation: the rewarded
     * callback, for example, reports false on close.
     */
    public interface AdResultListener {
        void onAdResult(boolean success);
    }

    /**
     * Told once how the startup wait ended: true when all four flags got set, false when
     * cancelCompletion ran first.
     */
    public interface AdCompletionListener {
        void onComplete(boolean success);
    }

    /**
     * Assigned inside the constructor, so building an AdManager directly also replaces the object
     * that getInstance returns.
     */
    public static AdManager instance;
    public FirebaseAnalytics analytics;
    public SharedPreferences preferences;

    /**
     * Each flag turns true on a load or on a load failure alike, so it means a result arrived, not
     * that an ad is ready. No code here resets them to false.
     */
    public boolean bannerLoaded = false;
    public boolean interstitialLoaded = false;
    public boolean rewardedLoaded = false;
    public boolean configFetched = false;

    /**
     * One-shot listener, nulled after it fires so each assignment gets at most one call.
     */
    public AdCompletionListener completionListener;

    public AdManager(final Activity activity) {
        instance = this;
        preferences = activity.getSharedPreferences("AdManager", Context.MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(activity);

        final RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // Defaults for the config keys; use_smartlook is read from RemoteConfig further down and
        // in logEvent.
        HashMap<String, Object> defaults = new HashMap<String, Object>() {{
            put("use_rewarded_ads", true);
            put("connect_ad_each", 300);
            put("use_smartlook", false);
        }};

        // remote config defaults are kept as strings
        HashMap<String, String> defaultValues = new HashMap<>();
        // Every value becomes a string. Byte arrays are decoded with the platform charset and
        // anything else goes through toString, so true becomes "true" and 300 becomes "300".
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                defaultValues.put(entry.getKey(), new String((byte[]) value));
            } else {
                defaultValues.put(entry.getKey(), value.toString());
            }
        }
        // If the JSON cannot be built, the error is logged and the put into the defaults cache
        // never runs.
        try {
            ConfigContainer.Builder builder = ConfigContainer.newBuilder();
            builder.configsJson = new JSONObject(defaultValues);
            ConfigContainer defaultConfigs = builder.build();
            Task<ConfigContainer> putTask = remoteConfig.defaultConfigsCache.put(defaultConfigs);
            ((TaskImpl) putTask).j(TaskExecutors.a, DefaultsContinuation.INSTANCE);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.d(null);
        }

        // fetch the remote config, developer mode skips the minimum fetch interval
        final ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        long minimumFetchInterval = fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL);
        // Developer mode passes an interval of 0 to fetchIfCacheExpired instead of the stored or
        // default minimum interval.
        final long fetchInterval = fetchHandler.metadata.prefs.getBoolean("is_developer_mode_enabled", false)
                ? 0L : minimumFetchInterval;
        // The fetch is chained after reading the cached fetched config, so the expiry check
        // receives that cache task.
        Task fetchTask = fetchHandler.fetchedConfigsCache.get().e(fetchHandler.executor,
                task -> ConfigFetchHandler.fetchIfCacheExpired(fetchHandler, fetchInterval, task));
        // Activation is chained after the fetch continuation and runs on the remote config
        // executor.
        Task activateTask = ((TaskImpl) fetchTask).j(TaskExecutors.a, FetchContinuation.INSTANCE)
                .j(remoteConfig.executor, new ActivateContinuation(remoteConfig));

        // register the completion listener and notify it at once if the task is already complete
        OnCompleteListener listener = task -> markAdLoaded(256);
        TaskImpl activateTaskImpl = (TaskImpl) activateTask;
        Executor mainExecutor = TaskExecutors.a;
        activateTaskImpl.listenerQueue.add(new CompleteListenerEntry<>(mainExecutor, listener));
        activateTaskImpl.flushIfComplete();

        // initialise analytics
        YandexMetrica.activate(App.instance.getApplicationContext(),
                YandexMetricaConfig.newConfigBuilder(activity.getString(R.string.appmetrika_id)).build());
        YandexMetrica.enableActivityAutoTracking(App.instance);

        // Read synchronously during construction, before the asynchronous activate chain above has
        // necessarily finished.
        if (RemoteConfig.getInstance().getBoolean("use_smartlook")) {
            Smartlook.setupAndStartRecording(activity.getString(R.string.smartlook_id));
            Smartlook.unregisterBlacklistedClass(WebView.class);
            Smartlook.unregisterBlacklistedClass(EditText.class);
        }

        // initialise ads
        Appodeal.setTriggerOnLoadedOnPrecache(135, true);
        // A banner load and a banner load failure both report code 8, so a failed banner still
        // counts toward readiness. The other banner events do nothing.
        Appodeal.setBannerCallbacks(new BannerCallbacks() {
            @Override
            public void onBannerLoaded(int height, boolean isPrecache) {
                AdManager.this.markAdLoaded(8);
            }

            @Override
            public void onBannerFailedToLoad() {
                AdManager.this.markAdLoaded(8);
            }

            @Override
            public void onBannerShown() {
            }

            @Override
            public void onBannerShowFailed() {
            }

            @Override
            public void onBannerClicked() {
            }

            @Override
            public void onBannerExpired() {
            }
        });
        // Interstitial load and load failure both report code 3.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            public void onInterstitialLoaded(boolean b) {
                AdManager.this.markAdLoaded(3);
            }

            public void onInterstitialFailedToLoad() {
                AdManager.this.markAdLoaded(3);
            }

            public void onInterstitialShown() {
            }

            public void onInterstitialShowFailed() {
            }

            public void onInterstitialClicked() {
            }

            public void onInterstitialClosed() {
            }

            public void onInterstitialExpired() {
            }
        });
        // Rewarded load and load failure both report code 128.
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            public void onRewardedVideoLoaded(boolean b) {
                AdManager.this.markAdLoaded(128);
            }

            public void onRewardedVideoFailedToLoad() {
                AdManager.this.markAdLoaded(128);
            }

            public void onRewardedVideoShown() {
            }

            public void onRewardedVideoShowFailed() {
            }

            public void onRewardedVideoFinished(double v, String s) {
            }

            public void onRewardedVideoClosed(boolean b) {
            }

            public void onRewardedVideoExpired() {
            }

            public void onRewardedVideoClicked() {
            }
        });
        Appodeal.initialize(activity, activity.getString(R.string.appodeal_id), 135, true);

        //No logs are shown on the device
        final com.appodeal.ads.utils.Log.LogLevel level = com.appodeal.ads.utils.Log.LogLevel.none;

        // Applied after initialize: testing off, no SDK logs, and the location and external
        // storage permission checks disabled.
        Appodeal.setTesting(false);
        Appodeal.setLogLevel(level);
        Appodeal.disableLocationPermissionCheck();
        Appodeal.disableWriteExternalStoragePermissionCheck();
    }

    /**
     * Once a manager exists the activity argument is ignored, so only the first activity supplies
     * preferences and SDK setup.
     */
    public static AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Unknown codes set no flag but still run the completion check. Example: calls arrive as 8, 3,
     * 256, 128. Only the fourth sees all flags true, fires onComplete(true) and clears the
     * listener, so a later banner reload's 8 finds it null.
     */
    public final void markAdLoaded(int adType) {
        switch (adType) {
            case 8:
                bannerLoaded = true;
                break;
            case 3:
                interstitialLoaded = true;
                break;
            case 128:
                rewardedLoaded = true;
                break;
            case 256:
                configFetched = true;
                break;
        }
        if (completionListener != null && interstitialLoaded && bannerLoaded && rewardedLoaded && configFetched) {
            completionListener.onComplete(true);
            completionListener = null;
        }
    }

    /**
     * Ends the wait early. If any of the four results is missing, the listener gets false and is
     * cleared. If all are set, it is left untouched.
     */
    public void cancelCompletion() {
        if (completionListener == null) return;
        if (!bannerLoaded || !interstitialLoaded || !configFetched || !rewardedLoaded) {
            completionListener.onComplete(false);
            completionListener = null;
        }
    }

    /**
     * Logs one boolean parameter and returns this, so calls can be chained.
     */
    public AdManager logEventFlag(String event, String param, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(param, flag);
        logEvent(event, bundle);
        return this;
    }

    /**
     * Sends to Firebase first, then to Yandex Metrica as a JSON string built from the bundle, then
     * to Smartlook when enabled. A null bundle is sent to Yandex Metrica as a null string.
     */
    public AdManager logEvent(String event, Bundle bundle) {
        analytics.a.zza(event, bundle);

        JSONObject json;
        if (bundle != null) {
            json = new JSONObject();
            // A value that JSONObject rejects is skipped after its stack trace is printed; the
            // remaining keys are still sent.
            for (String key : bundle.keySet()) {
                try {
                    json.put(key, bundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else json = null;
        YandexMetrica.reportEvent(event, json != null ? json.toString() : null);

        // Checked on every event, so the value active at that moment decides, unlike the single
        // check in the constructor.
        if (RemoteConfig.getInstance().getBoolean("use_smartlook")) {
            Smartlook.trackCustomEvent(event, bundle);
        }

        return this;
    }
}
