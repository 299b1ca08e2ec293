/*
 * One Runnable class covers three unrelated tasks, chosen by kind. The target, first and second
 * fields are untyped, and each kind casts them to the types it expects, so a mismatched set throws
 * ClassCastException when run. Kind 19 starts the paywall product request. Kinds 20 and 21 pass an
 * ad's domain and subdomain to the DMP bridge through putContext.
 */
package runnables;

import android.content.Context;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.service.DMPJSInterface;
import it.qualebex.qualebex.ui.activities.PayBillingActivity;
import it.qualebex.qualebex.ui.activities.PayBillingResponse;
import it.qualebex.qualebex.ui.activities.PremiumProductsResponseHandler;
import it.qualebex.qualebex.ui.content.scroll.AdvHolder;
import it.qualebex.qualebex.ui.fragments.blocks.AdvertFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Work handed to the UI thread, picked by kind:
 * 19 - the store's offer tokens are mapped to products (first: token to product id, second: the
 *      tokens); the paywall products are asked for with those tags;
 * 20 - an article ad (target AdvHolder) reported its context (first: domain, second: subdomain),
 *      which is passed on to the DMP page;
 * 21 - the same for an ad block (target AdvertFragment).
 */
public final class ContextUpdateRunnable implements Runnable {

    /**
     * Any kind other than 19, 20 or 21 makes run do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public ContextUpdateRunnable(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 19: {
                // The billing activity is reached from the handler through its parent.
                PayBillingActivity activity = ((PremiumProductsResponseHandler) target).parent.activity;
                // The tokens go along so the product list can apply an intro promotion.
                activity.getOffersProduct((HashMap<String, String>) first, new PayBillingResponse(activity, (List<String>) second));
                break;
            }
            case 20:
                // The holder's appContext is used as it stands, without the null check that kind
                // 21 makes.
                putContext(((AdvHolder) target).appContext, (String) first, (String) second);
                break;
            case 21: {
                Context context = ((AdvertFragment) target).getContext();
                // The block may have been detached before this ran.
                if (context != null) {
                    putContext(context, (String) first, (String) second);
                }
                break;
            }
        }
    }

    /**
     * The DMP bridge exists only with the user's consent; without it the context is dropped.
     * The ad sends no third value, so an empty one is passed.
     */
    private static void putContext(Context context, String domain, String subdomain) {
        // The application context must be MainAppLauncher, or the cast throws. Going through
        // getApplicationContext means any context, whether an activity or not, reaches the same
        // launcher.
        DMPJSInterface dmp = ((MainAppLauncher) context.getApplicationContext()).getDMP();
        if (dmp != null) {
            dmp.putDataInWebView(domain, subdomain, "");
        }
    }
}
