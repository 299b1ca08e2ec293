/*
 * Updates the session from a subscription check without reporting to any callback. On success the
 * entitlements are saved and the subscriber analytics properties are set to true. On error any
 * stored subscription is removed and the plus-user property is set to false.
 */
package app.account;

import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.network.CoreController;

public final class PremiumSubscriptionListener implements CoreController.ParsedResponse {
    public final PremiumUserCtrl premiumCtrl;

    public PremiumSubscriptionListener(final PremiumUserCtrl premiumCtrl) {
        this.premiumCtrl = premiumCtrl;
    }

    @Override
    public void onError(final String error) {
        // session is dereferenced without a null check, so premiumCtrl must already have one.
        premiumCtrl.session.removePremiumSubscription(PremiumUserCtrl.context);

        //Flurry
        if (premiumCtrl.analytics != null) {
            premiumCtrl.analytics.trackSubscribedProperties("plusUser", "false");
        }
    }

    @Override
    public void onSuccess(final Object response) {
        PremiumEntitlements premiumEntitlements = (PremiumEntitlements) response;
        //Save premium subscription in the session
        premiumCtrl.session.setPremiumSubscription(premiumEntitlements, PremiumUserCtrl.context);

        //Flurry
        if (premiumCtrl.analytics != null) {
            premiumCtrl.analytics.trackSubscribedProperties("Flurry.Subscriber", "true");
            premiumCtrl.analytics.trackSubscribedProperties("plusUser", "true");
        }
    }
}
