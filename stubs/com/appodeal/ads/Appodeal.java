// Stand-in for the Appodeal ads SDK (com.appodeal.ads.Appodeal): plain, no network, no ad is ever loaded.
package com.appodeal.ads;

import android.app.Activity;

import com.appodeal.ads.utils.Log;

public final class Appodeal {
    /** Ad types a test marks as loaded; none otherwise. */
    public static int loaded;
    /** The last ad type shown (only a loaded type is shown). */
    public static int shown;
    public static BannerCallbacks bannerCallbacks;
    public static InterstitialCallbacks interstitialCallbacks;
    public static RewardedVideoCallbacks rewardedVideoCallbacks;

    private Appodeal() {
    }

    /** Each requested type reports a failed load: 3 interstitial, 128 rewarded, any other bit a banner. */
    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        if ((adTypes & 3) != 0 && interstitialCallbacks != null) interstitialCallbacks.onInterstitialFailedToLoad();
        if ((adTypes & 128) != 0 && rewardedVideoCallbacks != null) rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
        if ((adTypes & ~131) != 0 && bannerCallbacks != null) bannerCallbacks.onBannerFailedToLoad();
    }

    public static boolean isLoaded(int adTypes) {
        return adTypes != 0 && (loaded & adTypes) == adTypes;
    }

    public static void show(Activity activity, int adTypes) {
        if (isLoaded(adTypes)) shown = adTypes;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /**
     * Empty in this stub; in Appodeal this call sets whether the onLoaded callbacks also fire for
     * precached ads.
     */
    public static void setTriggerOnLoadedOnPrecache(int adTypes, boolean trigger) {
    }

    /**
     * Ignored here; in Appodeal, true switches the SDK to test ads.
     */
    public static void setTesting(boolean testing) {
    }

    public static void setLogLevel(Log.LogLevel level) {
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void disableWriteExternalStoragePermissionCheck() {
    }
}
