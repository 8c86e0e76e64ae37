/*
 * Stateless AdResultListener shared through INSTANCE. It passes each ad result to the static
 * HomeFragment.toggleConnection and holds no fragment reference.
 */
package app.ui.home.callback;

import com.zentetro.application.ui.fragment.home.HomeFragment;

import app.ads.AdManager;

public final class HomeStaticCallback implements AdManager.AdResultListener {

    public static final HomeStaticCallback INSTANCE = new HomeStaticCallback();

    private HomeStaticCallback() {
    }

    @Override
    public final void onAdResult(boolean success) {
        HomeFragment.toggleConnection(success);
    }

}
