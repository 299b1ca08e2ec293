/*
 * Stores the result of a subscription check in the session and reports it as a plain outcome. On
 * success the entitlements are saved, the subscriber analytics properties are set, and true is
 * sent to callback. On error the stored subscription is removed, the user is marked as not plus,
 * and the error text is passed on.
 */
package app.account;

import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.network.CoreController;

public final class PremiumSubscriptionCallbackListener implements CoreController.ParsedResponse {
    public final PremiumUserCtrl premiumCtrl;
    public final CoreController.ParsedResponse callback;

    public PremiumSubscriptionCallbackListener(final PremiumUserCtrl premiumCtrl, final CoreController.ParsedResponse listener) {
        this.premiumCtrl = premiumCtrl;
        this.callback = listener;
    }

    @Override
    public void onError(final String error) {
        // session is used without a null check, so it must be set before this listener is called.
        premiumCtrl.session.removePremiumSubscription(PremiumUserCtrl.context); //remove on error
        //Flurry
        if (premiumCtrl.analytics != null) {
            premiumCtrl.analytics.trackSubscribedProperties("plusUser", "false");
        }

        callback.onError(error);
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

        // Callback receives Boolean true instead of the entitlements, which are kept only in the
        // session.
        callback.onSuccess(true);
    }
}
