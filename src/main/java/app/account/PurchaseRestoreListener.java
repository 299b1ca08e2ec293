/*
 * Completes a purchase started by PremiumPurchaseListener. On success it reads the purchase
 * identifier and the subscription purchase from the billing controller. If either is empty the
 * billing activity is closed; otherwise premiumCtrl restores premium with both values and the
 * original product key. Errors are only logged.
 */
package app.account;

import android.util.Log;

import it.qualebex.qualebex.service.PayBilling;
import it.qualebex.qualebex.ui.activities.PayBillingActivity;
import it.qualebex.network.CoreController;

import java.util.HashMap;

public final class PurchaseRestoreListener implements CoreController.ParsedResponse {
    public final PremiumPurchaseListener restoreHolder;

    public PurchaseRestoreListener(final PremiumPurchaseListener restoreHolder) {
        this.restoreHolder = restoreHolder;
    }

    @Override
    public void onError(final String msg) {
        Log.d(PurchaseRestoreListener.class.getSimpleName(), msg);
    }

    @Override
    public void onSuccess(final Object response) {
        HashMap<String, String> googlePlay = (HashMap<String, String>) response;
        String signedData = restoreHolder.premiumCtrl.payBillingCtrl.getPurchaseUUID();
        String purchaseType = restoreHolder.premiumCtrl.payBillingCtrl.getPurchase(PayBilling.getSubscriptionProduct());

        // The restore needs both values, so a single empty value is enough to close the activity.
        if (signedData.isEmpty() || purchaseType.isEmpty()) {
            PayBillingActivity.closeActivityRunning();
        } else {
            restoreHolder.premiumCtrl.onPremiumRestore(signedData, purchaseType, restoreHolder.productKey);
        }
    }
}
