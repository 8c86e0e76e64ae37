// Stand-in for the app store's billing service (the store app a device asks about in-app purchases). There is no
// store here: it answers that nothing is purchased, and its purchase flow ends unpaid. Only a test's own call of
// recordPurchase records a purchase.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class StoreBilling {
    private final Set<String> owned = new HashSet<>();

    public StoreBilling(Context context) {
    }

    /** The product ids the user owns. */
    public Set<String> queryPurchases() {
        return new HashSet<>(owned);
    }

    /** Starts the store's purchase flow for sku; the flow ends unpaid, so nothing is recorded. */
    public void launchPurchaseFlow(Activity activity, String sku) {
    }

    /** For tests: records sku as purchased, as the store would after a paid flow. */
    public void recordPurchase(String sku) {
        owned.add(sku);
    }
}
