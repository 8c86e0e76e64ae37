/*
 * Forwards the end of a shown interstitial to an AdResultListener and ignores every other event.
 */
package app.ads;

import com.appodeal.ads.InterstitialCallbacks;

public class InterstitialAdCallback implements InterstitialCallbacks {

    public final AdManager.AdResultListener resultListener;

    public InterstitialAdCallback(AdManager manager, AdManager.AdResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void onInterstitialLoaded(boolean isPrecache) {
    }

    public void onInterstitialFailedToLoad() {
    }

    public void onInterstitialShown() {
    }

    public void onInterstitialShowFailed() {
    }

    public void onInterstitialClicked() {
    }

    /**
     * Closing is the only event reported, and it always counts as success.
     */
    public void onInterstitialClosed() {
        resultListener.onAdResult(true);
    }

    public void onInterstitialExpired() {
    }
}
