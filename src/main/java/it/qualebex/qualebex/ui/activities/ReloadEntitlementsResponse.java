/*
 * First step of the entitlement reload chain: after the JSON request succeeds it reloads content
 * and requests premium entitlements for the stored token. PremiumEntitlementsResponse gets this
 * object as parent and later reaches the activity through it. On error progress is hidden and the
 * message shown, and the activity stays open.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.network.CoreController;

import org.json.JSONObject;

public final class ReloadEntitlementsResponse implements CoreController.ParsedResponse<JSONObject> {

    public final PayBillingActivity activity;
    /**
     * Reused as the argument of the entitlements request.
     */
    public final String token;

    public ReloadEntitlementsResponse(PayBillingActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Content is reloaded before the entitlements arrive, not after they are stored.
        ContentActivity.reloadUrl();
        PremiumEntitlementsResponse callback = new PremiumEntitlementsResponse(this);
        // The two other arguments are sent as empty strings.
        activity.productsCtrl.getPremiumEntitlements(token, "", "", callback);
    }

    @Override
    public void onError(String errorMessage) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

}
