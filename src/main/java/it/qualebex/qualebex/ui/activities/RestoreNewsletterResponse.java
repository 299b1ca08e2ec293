/*
 * Last step of the entitlement reload chain, reaching the activity through two parents. A profile
 * with a user or newsletter email closes the activity; otherwise progress is hidden and
 * PayBillingRunnable with argument 3 is queued on the UI thread. A failed lookup also closes.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;

public final class RestoreNewsletterResponse implements CoreController.ParsedResponse<PremiumProfile> {

    /**
     * The activity is reached as parent.parent.activity, via PremiumEntitlementsResponse and then
     * ReloadEntitlementsResponse.
     */
    public final PremiumEntitlementsResponse parent;

    public RestoreNewsletterResponse(PremiumEntitlementsResponse parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(PremiumProfile profile) {
        // Either non-empty email alone is enough, since && is evaluated before ||.
        if (profile.getUserEmail() != null && !profile.getUserEmail().isEmpty() || profile.getNewsletterEmail() != null && !profile.getNewsletterEmail().isEmpty()) {
            ActivityRunning.closeActivityRunning(parent.parent.activity);
        } else {
            parent.parent.activity.progressContainer.setVisibility(View.GONE);
            parent.parent.activity.progressBar.setVisibility(View.GONE);
            // Differs from the billing screen's own profile check only in the argument passed, 3
            // instead of 2.
            parent.parent.activity.runOnUiThread(new PayBillingRunnable(parent.parent.activity, 3));
        }
    }

    @Override
    public void onError(String errorMessage) {
        // On error the activity closes just as when an email is found.
        ActivityRunning.closeActivityRunning(parent.parent.activity);
    }

}
