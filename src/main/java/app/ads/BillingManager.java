package app.ads;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.StoreBilling;
import com.vpnsdk.partner.api.data.RegionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app purchases: the premium regions (the Netherlands) are unlocked by the product "premium_countries_1".
 * Connects to the store once; work asked for before the store is reached waits until it is.
 */
public class BillingManager {
    public static BillingManager instance;
    public final StoreBilling store;
    private boolean ready;
    private final List<Runnable> pending = new ArrayList<>();

    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) instance = new BillingManager(context.getApplicationContext());
        return instance;
    }

    private BillingManager(Context context) {
        store = new StoreBilling(context);
        store.connect(() -> {
            ready = true;
            for (Runnable task : pending) task.run();
            pending.clear();
        });
    }

    public static boolean isNetherlands(RegionItem region) {
        return "nl".equalsIgnoreCase(region.countryCode);
    }

    public boolean isPurchased(String sku) {
        return ready && store.queryPurchases().contains(sku);
    }

    public void executeWhenReady(Runnable task) {
        if (ready) task.run();
        else pending.add(task);
    }

    public void launchPurchase(String sku, Activity activity) {
        store.launchPurchaseFlow(activity, sku);
    }
}
