/*
 * A lazily made, process-wide singleton wraps one StoreBilling. Callers check whether they own a
 * product by searching the current purchases, and start a purchase flow from an activity. The task
 * given to executeWhenReady runs on the calling thread before that method returns.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.StoreBilling;
import com.vpnsdk.partner.api.data.RegionItem;

/**
 * In-app purchases: the premium regions (the Netherlands) are unlocked by the product "premium_countries_1".
 */
public class BillingManager {
    public static BillingManager instance;
    public final StoreBilling store;

    public static synchronized BillingManager getInstance(Context context) {
        // The application context is kept so that the singleton never holds on to an activity.
        if (instance == null) instance = new BillingManager(context.getApplicationContext());
        return instance;
    }

    private BillingManager(Context context) {
        store = new StoreBilling(context);
    }

    public static boolean isNetherlands(RegionItem region) {
        // The comparison ignores case, so "NL" also matches; a null countryCode gives false.
        return "nl".equalsIgnoreCase(region.countryCode);
    }

    public boolean isPurchased(String sku) {
        return store.queryPurchases().contains(sku);
    }

    /** The store is reached as soon as it is made, so the task runs at once. */
    public void executeWhenReady(Runnable task) {
        task.run();
    }

    public void launchPurchase(String sku, Activity activity) {
        store.launchPurchaseFlow(activity, sku);
    }
}
