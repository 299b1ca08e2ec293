/*
 * Second step of the entitlement reload chain, reached from ReloadEntitlementsResponse and
 * reaching the activity through it. On success it stores the entitlements in the session, clears
 * the restore flag, sets subscriber analytics properties and confirms with a toast. A logged-in
 * user then has the profile checked by RestoreNewsletterResponse; otherwise the activity closes.
 * On error the restore flag is also cleared, progress hidden and the message shown, and the
 * activity stays open.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

public final class PremiumEntitlementsResponse implements CoreController.ParsedResponse<PremiumEntitlements> {

    /**
     * Holds the activity through its parent, which RestoreNewsletterResponse reaches in turn as
     * parent.parent.
     */
    public final ReloadEntitlementsResponse parent;

    public PremiumEntitlementsResponse(ReloadEntitlementsResponse parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(PremiumEntitlements entitlements) {
        // The session is created on first use, so either path can write to it.
        if (parent.activity.session == null)
            parent.activity.session = QualeBexSession.getInstance(parent.activity.getContext());
        parent.activity.session.setPremiumSubscription(entitlements, parent.activity.getContext());
        // The restore flag is cleared on both outcomes, so a restore does not stay marked as in
        // progress.
        parent.activity.session.setRestoreSubscription(false, parent.activity.getContext());

        // Analytics may be null; then the subscriber properties are just not sent.
        if(parent.activity.analytics != null)
        {
            parent.activity.analytics.trackSubscribedProperties("Flurry.Subscriber", "true");
            parent.activity.analytics.trackSubscribedProperties("plusUser", "true");
        }

        Toast.makeText(parent.activity.getContext(), AppResources.string.premium_restored, Toast.LENGTH_LONG).show();
        if (parent.activity.isLogged()) {
            RestoreNewsletterResponse callback = new RestoreNewsletterResponse(this);
            // The activity stays open until the newsletter check decides whether to close it.
            parent.activity.productsCtrl.getNewsletterShow(callback);
        } else {
            ActivityRunning.closeActivityRunning(parent.activity);
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (parent.activity.session == null)
            parent.activity.session = QualeBexSession.getInstance(parent.activity.getContext());
        parent.activity.session.setRestoreSubscription(false, parent.activity.getContext());
        parent.activity.progressContainer.setVisibility(View.GONE);
        parent.activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(parent.activity.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
