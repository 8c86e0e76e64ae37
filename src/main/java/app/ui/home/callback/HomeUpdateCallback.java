/*
 * Forwards the startup readiness outcome to the fragment's showAd: true when all four load results
 * arrived, false when waiting was cancelled.
 */
package app.ui.home.callback;

import com.zentetro.application.ui.fragment.home.HomeFragment;

import app.ads.AdManager;

public final class HomeUpdateCallback implements AdManager.AdCompletionListener {

    public final HomeFragment homeFragment;

    public HomeUpdateCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onComplete(boolean success) {
        this.homeFragment.showAd(success);
    }
}
