/*
 * Turns rewarded video events into AdResultListener calls. A failed show or a finished video
 * reports true. A close stores a value under "rewarded" in the manager's preferences and then
 * reports false.
 */
package app.ads;

import android.content.SharedPreferences;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.facebook.appevents.t;

public class RewardedAdCallback implements RewardedVideoCallbacks {

    public final AdManager adManager;
    public final AdManager.AdResultListener resultListener;

    public RewardedAdCallback(AdManager adManager, AdManager.AdResultListener resultListener) {
        this.adManager = adManager;
        this.resultListener = resultListener;
    }

    public void onRewardedVideoLoaded(boolean isPrecache) {
    }

    public void onRewardedVideoFailedToLoad() {
    }

    public void onRewardedVideoShown() {
    }

    public void onRewardedVideoShowFailed() {
        resultListener.onAdResult(true);
    }

    public void onRewardedVideoFinished(double amount, String currency) {
        resultListener.onAdResult(true);
    }

    /**
     * If the SDK delivers both finish and close, the listener hears true and then false. apply
     * writes the preference asynchronously.
     */
    public void onRewardedVideoClosed(boolean finished) {
        SharedPreferences.Editor editor = adManager.preferences.edit();
        editor.putLong("rewarded", t.b());
        editor.apply();

        resultListener.onAdResult(false);
    }

    public void onRewardedVideoExpired() {
    }

    public void onRewardedVideoClicked() {
    }
}
