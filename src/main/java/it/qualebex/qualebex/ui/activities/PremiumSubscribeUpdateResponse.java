/*
 * Callback for a subscription update: on success it gives the billing controller the stored
 * product id and token with the new product id, and on error it shows the message in a long toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.network.CoreController;

public final class PremiumSubscribeUpdateResponse implements CoreController.ParsedResponse<String> {

    public final PayBillingActivity activity;
    /**
     * Captured when the request is made and passed through unchanged with the value the server
     * returns.
     */
    public final String productId;
    public final String token;

    public PremiumSubscribeUpdateResponse(PayBillingActivity activity, String productId, String token) {
        this.activity = activity;
        this.productId = productId;
        this.token = token;
    }

    @Override
    public void onSuccess(String newProductId) {
        // Needs billingCtrl to be set already; a null controller would throw here.
        activity.billingCtrl.onPremiumSubscribeUpdate(productId, token, newProductId);
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(activity.getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

}
