/*
 * Checks the premium profile fetched for the pay billing screen. When either the user email or the
 * newsletter email is non-empty, the running activity is closed through ActivityRunning. Otherwise
 * a CommentsScrollTask built from this listener and 18 is run on the UI thread. A failed request
 * also closes the activity.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;
import app.callbacks2.CommentsScrollTask;

public final class PayBillingProfileListener implements CoreController.ParsedResponse {

    public final PayBillingActivity activity;

    public PayBillingProfileListener(PayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object obj) {
        PremiumProfile profile = (PremiumProfile) obj;
        if ((profile.getUserEmail() != null && !profile.getUserEmail().isEmpty()) || (profile.getNewsletterEmail() != null && !profile.getNewsletterEmail().isEmpty())) {
            ActivityRunning.closeActivityRunning(activity);
        }
        else activity.runOnUiThread(new CommentsScrollTask(this, 18));
    }

    @Override
    public void onError(String error) {
        ActivityRunning.closeActivityRunning(activity);
    }
}
