/*
 * Robolectric tests for AdManager against ad, analytics and remote-config classes whose static
 * fields record what they received. Each test builds a manager on a real activity after reset()
 * has cleared any activated config and the recorded Smartlook values, so defaults apply unless a
 * test calls activate. The tests drive ad callbacks and completion marks directly, then read the
 * resulting flags, listener output, stored preference and recorded analytics events.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.facebook.appevents.t;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.services.cloud.config.RemoteConfig;
import com.services.cloud.config.internal.ConfigContainer;
import com.smartlook.sdk.smartlook.Smartlook;
import com.yandex.metrica.YandexMetrica;
import com.zentetro.application.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Built again for each test, since JUnit creates a new instance for every test method.
     */
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects every boolean passed to a listener through heard::add, in order.
     */
    List<Boolean> heard = new ArrayList<>();

    @Before
    public void reset() {
        // Clears the activated container so that values set by an earlier test cannot carry into
        // the next one.
        activate(null);
        Smartlook.apiKey = Smartlook.lastEvent = null;
    }

    /**
     * A null argument leaves no activated container, so only defaults remain; otherwise the JSON
     * becomes the activated configs, and unquoted keys are accepted by org.json.
     */
    void activate(String json) {
        try {
            ConfigContainer.Builder b = ConfigContainer.newBuilder();
            if (json != null) b.configsJson = new JSONObject(json);
            RemoteConfig.getInstance().activatedConfigsCache.container = json == null ? null : b.build();
        } catch (Exception e) {
            // Wrapped as unchecked so that callers and the @Before method need no throws clause.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void setupStoresDefaultsSettlesConfigAndInitialisesServices() {
        AdManager am = new AdManager(act);
        assertSame(am, AdManager.getInstance(act));
        RemoteConfig rc = RemoteConfig.getInstance();
        // These three are the defaults that the manager is expected to store when it is
        // constructed.
        assertTrue(rc.getBoolean("use_rewarded_ads"));
        assertEquals(300, rc.getLong("connect_ad_each"));
        assertFalse(rc.getBoolean("use_smartlook"));
        // With use_smartlook off by default, only the metrics key is set and Smartlook stays
        // without a key.
        assertEquals(act.getString(R.string.appmetrika_id), YandexMetrica.config.apiKey);
        assertNull(Smartlook.apiKey);
        // each requested ad type reported a failed load; the config settles on the main thread
        assertTrue(am.bannerLoaded && am.interstitialLoaded && am.rewardedLoaded);
        assertFalse(am.configFetched);
        // Running the queued main-looper tasks is what lets the fetched flag turn true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(am.configFetched);
        // a load marks the flag too
        am.bannerLoaded = am.interstitialLoaded = am.rewardedLoaded = false;
        Appodeal.bannerCallbacks.onBannerLoaded(50, false);
        Appodeal.interstitialCallbacks.onInterstitialLoaded(false);
        Appodeal.rewardedVideoCallbacks.onRewardedVideoLoaded(false);
        assertTrue(am.bannerLoaded && am.interstitialLoaded && am.rewardedLoaded);
        // activated values win over the defaults; smartlook records only when on
        activate("{use_smartlook:true,connect_ad_each:60}");
        // The Smartlook key is only set by constructing a manager, so a second one is built; the
        // activated connect_ad_each of 60 replaces the default 300.
        new AdManager(act);
        assertEquals(60, rc.getLong("connect_ad_each"));
        assertEquals(act.getString(R.string.smartlook_id), Smartlook.apiKey);
    }

    @Test
    public void completionHeardOnceWhenAllSettledAndCancelOnlyWhilePending() {
        AdManager am = new AdManager(act);
        // Forced off so that completion depends on the marks below and not on the config fetch
        // done in the constructor.
        am.configFetched = false;
        am.completionListener = heard::add;
        am.markAdLoaded(8);
        am.markAdLoaded(7);
        assertTrue(heard.isEmpty());
        // The first cancel reports false while completion is pending; the second adds nothing, so
        // cancel reports at most once.
        am.cancelCompletion();
        am.cancelCompletion();
        assertEquals(List.of(false), heard);
        am.completionListener = heard::add;
        // Two 256 marks and then a cancel leave a single true after the earlier false: the settled
        // state is reported once and the cancel after it stays silent.
        am.markAdLoaded(256);
        am.markAdLoaded(256);
        am.cancelCompletion();
        assertEquals(List.of(false, true), heard);
        am.completionListener = heard::add;
        // Once completion has been reported, even a newly set listener hears nothing from cancel.
        am.cancelCompletion();
        assertEquals(2, heard.size());
    }

    @Test
    public void logEventReachesAnalyticsAsJsonLeavingOutRejectedValues() throws Exception {
        AdManager am = new AdManager(act);
        FirebaseAnalytics.Measurement fa = FirebaseAnalytics.getInstance(act).a;
        // logEventFlag returns the manager itself, so calls can be chained.
        assertSame(am, am.logEventFlag("shown", "done", true));
        assertEquals("shown", fa.lastEvent);
        assertTrue(fa.lastParams.getBoolean("done"));
        assertEquals("shown", YandexMetrica.lastEvent);
        assertEquals("{\"done\":true}", YandexMetrica.lastJson);
        assertNull(Smartlook.lastEvent);
        // A null bundle still reaches analytics by name but produces no JSON.
        am.logEvent("none", null);
        assertEquals("none", fa.lastEvent);
        assertNull(YandexMetrica.lastJson);
        // The Smartlook setting is read when the event is logged, so activating it after
        // construction is enough.
        activate("{use_smartlook:true}");
        Bundle b = new Bundle();
        // NaN cannot go into an org.json object, so only the ip entry reaches the JSON, while
        // Smartlook receives the same bundle object.
        b.putDouble("nan", Double.NaN);
        b.putString("ip", "1");
        am.logEvent("loc", b);
        assertEquals("{\"ip\":\"1\"}", YandexMetrica.lastJson);
        assertEquals("loc", Smartlook.lastEvent);
        assertSame(b, Smartlook.lastProperties);
    }

    @Test
    public void adCallbacksReportResultsAndRewardedCloseStoresTime() {
        AdManager am = new AdManager(act);
        // Only some of the callbacks report to the listener: the five calls below yield three
        // values.
        RewardedAdCallback r = new RewardedAdCallback(am, heard::add);
        r.onRewardedVideoFinished(1, "c");
        r.onRewardedVideoShowFailed();
        r.onRewardedVideoLoaded(false);
        r.onRewardedVideoShown();
        // Readings of t.b() taken before and after the close must bracket the value stored under
        // "rewarded".
        long before = t.b();
        r.onRewardedVideoClosed(true);
        assertEquals(List.of(true, true, false), heard);
        long saved = am.preferences.getLong("rewarded", 0);
        assertTrue(saved >= before && saved <= t.b());
        heard.clear();
        InterstitialAdCallback i = new InterstitialAdCallback(am, heard::add);
        // Of the three interstitial calls, only one reports, and it reports true.
        i.onInterstitialShowFailed();
        i.onInterstitialFailedToLoad();
        i.onInterstitialClosed();
        assertEquals(List.of(true), heard);
    }
}
