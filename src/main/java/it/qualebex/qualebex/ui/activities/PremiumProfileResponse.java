/*
 * Result callback for the newsletter edit sent by ClickHandler type 0. Success closes the premium
 * profile activity, and failure shows a long server_error toast while the activity stays open.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.network.CoreController;

import org.json.JSONObject;

public final class PremiumProfileResponse implements CoreController.ParsedResponse {

    public final PremiumProfileActivity activity;

    public PremiumProfileResponse(PremiumProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object obj) {
        JSONObject data = (JSONObject) obj;
        activity.finish();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity.getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
    }
}
