/*
 * Profile check run from the billing screen. If the profile has a user or newsletter email the
 * activity closes; otherwise progress is hidden and PayBillingRunnable with argument 2 is posted
 * to the UI thread. A failed lookup also closes.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;

public final class ProfileEmailCheckOnUiResponse implements CoreController.ParsedResponse<PremiumProfile> {

    public final PayBillingActivity activity;

    public ProfileEmailCheckOnUiResponse(PayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PremiumProfile profile) {
        // && binds tighter than ||, so either non-empty email alone is enough to close.
        if (profile.getUserEmail() != null && !profile.getUserEmail().isEmpty() || profile.getNewsletterEmail() != null && !profile.getNewsletterEmail().isEmpty()) {
            ActivityRunning.closeActivityRunning(activity);
        } else {
            activity.progressContainer.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            // The runnable is queued rather than run inline so it executes on the UI thread.
            activity.runOnUiThread(new PayBillingRunnable(activity, 2));
        }
    }

    @Override
    public void onError(String errorMessage) {
        // An error is treated like having an email: the screen simply closes.
        ActivityRunning.closeActivityRunning(activity);
    }

}
