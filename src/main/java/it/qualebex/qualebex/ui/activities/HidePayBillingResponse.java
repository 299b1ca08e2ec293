/*
 * Callback for a JSON request made from the billing screen that ignores the result. Success and
 * error alike hide the progress views and then close the activity through ActivityRunning.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;

import org.json.JSONObject;

public final class HidePayBillingResponse implements CoreController.ParsedResponse<JSONObject> {

    public final PayBillingActivity activity;

    public HidePayBillingResponse(PayBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The progress views are hidden before closing so they are gone even if the close does not
        // finish the activity.
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        ActivityRunning.closeActivityRunning(activity);
    }

    @Override
    public void onError(String errorMessage) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        ActivityRunning.closeActivityRunning(activity);
    }

}
