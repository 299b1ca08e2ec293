/*
 * Keeps the session in step with a premium entitlements check. On success the entitlements are
 * saved, the subscriber analytics properties are set to true, and callback gets the entitlements
 * key. On error the stored subscription is removed, the plus-user property is set to false, and
 * the error is passed on.
 */
package app.account;

import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.network.CoreController;

public final class PremiumEntitlementsListener implements CoreController.ParsedResponse {
    public final PremiumUserCtrl premiumCtrl;
    public final CoreController.ParsedResponse callback;

    public PremiumEntitlementsListener(final PremiumUserCtrl premiumCtrl, final CoreController.ParsedResponse listener) {
        this.premiumCtrl = premiumCtrl;
        this.callback = listener;
    }

    @Override
    public void onError(final String error) {
        // Any error clears the stored subscription, so a failed check leaves no premium state in
        // the session.
        premiumCtrl.session.removePremiumSubscription(PremiumUserCtrl.context);

        //Flurry
        if (premiumCtrl.analytics != null) {
            // With a null tracker, tracking is skipped but the callback still runs.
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

        // Only the key is forwarded; the full entitlements object stays in the session.
        callback.onSuccess(premiumEntitlements.getKey());
    }
}
