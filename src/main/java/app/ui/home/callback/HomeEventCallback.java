/*
 * Passes each ad result unchanged to the fragment's onRewardedResult.
 */
package app.ui.home.callback;

import com.zentetro.application.ui.fragment.home.HomeFragment;

import app.ads.AdManager;

public final class HomeEventCallback implements AdManager.AdResultListener {

    public final HomeFragment homeFragment;

    public HomeEventCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onAdResult(boolean success) {
        this.homeFragment.onRewardedResult(success);
    }
}
