/*
 * Callback for a subscription token request: on success it passes the token, product and content
 * context to the billing controller, and on error it shows the message in a long toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.network.CoreController;

public final class PremiumSubscribeResponse implements CoreController.ParsedResponse<String> {

    public final PayBillingActivity activity;
    public final PremiumProduct product;

    public PremiumSubscribeResponse(PayBillingActivity activity, PremiumProduct product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onSuccess(String token) {
        // Changes the activity's contentId in place, so the cleared value persists for later use
        // in that activity.
        if (activity.contentId.equalsIgnoreCase("MENU") || activity.contentId.equalsIgnoreCase("DEEPLINK")) activity.contentId = "";
        // Needs billingCtrl to be set already, as PayBillingResponse does before showing the pay
        // fragment.
        activity.billingCtrl.onPremiumSubscribe(token, product, activity.contentId, activity.contentScreen);
    }

    @Override
    public void onError(String errorMessage) {
        // No progress or closing is handled here; the activity stays as it is.
        Toast.makeText(activity.getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

}
