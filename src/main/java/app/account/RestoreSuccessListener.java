/*
 * Final stage of a subscription restore, reached through RestoreEntitlementsListener. On success
 * the entitlements are saved in the session, the restore-subscription flag is cleared, the
 * subscriber analytics properties are set, and a long premium_restored toast is shown. On error
 * only the flag is cleared, with no message to the user. The session is created lazily on both
 * paths.
 */
package app.account;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

public final class RestoreSuccessListener implements CoreController.ParsedResponse {
    /**
     * Supplies the premiumCtrl of the first stage.
     */
    public final RestoreEntitlementsListener restoreHolder;

    public RestoreSuccessListener(final RestoreEntitlementsListener restoreHolder) {
        this.restoreHolder = restoreHolder;
    }

    @Override
    public void onError(final String error) {
        if (restoreHolder.premiumCtrl.session == null) {
            restoreHolder.premiumCtrl.session = QualeBexSession.getInstance(PremiumUserCtrl.context);
        }

        // The user sees nothing on this path; only the restore flag is reset.
        restoreHolder.premiumCtrl.session.setRestoreSubscription(false, PremiumUserCtrl.context);
    }

    @Override
    public void onSuccess(final Object response) {
        PremiumEntitlements premiumEntitlements = (PremiumEntitlements) response;
        if (restoreHolder.premiumCtrl.session == null) {
            restoreHolder.premiumCtrl.session = QualeBexSession.getInstance(PremiumUserCtrl.context);
        }
        //Save premium subscription in the session
        restoreHolder.premiumCtrl.session.setPremiumSubscription(premiumEntitlements, PremiumUserCtrl.context);
        // The flag is cleared after the entitlements are saved, and the error path clears it as
        // well, so either outcome ends the restore state.
        restoreHolder.premiumCtrl.session.setRestoreSubscription(false, PremiumUserCtrl.context);

        //Flurry
        if (restoreHolder.premiumCtrl.analytics != null) {
            restoreHolder.premiumCtrl.analytics.trackSubscribedProperties("Flurry.Subscriber", "true");
            restoreHolder.premiumCtrl.analytics.trackSubscribedProperties("plusUser", "true");
        }

        Toast.makeText(PremiumUserCtrl.context, R.string.premium_restored, Toast.LENGTH_LONG).show();
    }
}
