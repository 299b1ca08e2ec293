/*
 * Profile check for the billing screen that closes the activity when the profile has a user or
 * newsletter email. Otherwise it hides progress and queues CommentsScrollTask with itself and
 * argument 16 on the UI thread; a failed lookup also closes.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;

import app.callbacks2.CommentsScrollTask;

public final class ProfileEmailCheckResponse implements CoreController.ParsedResponse<PremiumProfile> {

    public final PayBillingActivity activity;

    public ProfileEmailCheckResponse(PayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PremiumProfile profile) {
        // Evaluated as (user email non-empty) or (newsletter email non-empty); a profile with both
        // null or empty takes the else branch.
        if (profile.getUserEmail() != null && !profile.getUserEmail().isEmpty() || profile.getNewsletterEmail() != null && !profile.getNewsletterEmail().isEmpty()) {
            ActivityRunning.closeActivityRunning(activity);
        } else {
            activity.progressContainer.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            // This instance is passed on so the task can reach the activity through it.
            activity.runOnUiThread(new CommentsScrollTask(this, 16));
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Errors end the screen rather than retry or prompt.
        ActivityRunning.closeActivityRunning(activity);
    }

}
