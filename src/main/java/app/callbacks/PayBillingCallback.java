/*
 * Receives the server's verdict on a purchase and reports it to the billing controller's listener,
 * logging the outcome and sending analytics events when an analytics object is present. The static
 * fields of PayBillingCtrl for offer tag, yearly and monthly values, price and currency supply the
 * analytics values, so they are read as they stand when the response arrives. purchaseCompleted is
 * reset to false on every path: error, success and rejected reply.
 */
package app.callbacks;

import android.util.Log;

import com.apphud.sdk.Apphud;

import it.qualebex.qualebex.core.controllers.PayBillingCtrl;
import it.qualebex.network.CoreController;

import java.util.Locale;

import org.json.JSONObject;

public final class PayBillingCallback implements CoreController.ParsedResponse {
    public final PayBillingCtrl billingCtrl;

    public PayBillingCallback(PayBillingCtrl billingCtrl) {
        this.billingCtrl = billingCtrl;
    }

    @Override
    public void onError(String error) {
        Log.e("PayBillingCtrl", error);
        PayBillingCtrl billingCtrl = this.billingCtrl;
        if (billingCtrl.analytics != null) {
            // The error text is upper-cased with the root locale, so the recorded attempt result
            // does not depend on the device language.
            billingCtrl.analytics.trackPlusPurchaseAttempt(PayBillingCtrl.offerTag, PayBillingCtrl.yearly, PayBillingCtrl.monthly, error.toUpperCase(Locale.ROOT));
        }

        PayBillingCtrl.purchaseCompleted = false;
        billingCtrl.listener.onSubscriptionError();
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject result = (JSONObject) response;
        String errorCode = result.optString("code");
        boolean success = result.optBoolean("success");
        PayBillingCtrl billingCtrl = this.billingCtrl;
        // An "ERROR_ALREADY_SUBSCRIBED" code, compared ignoring case, is treated like success, so
        // an existing subscriber also reaches onSubscriptionComplete.
        if (success || errorCode.equalsIgnoreCase("ERROR_ALREADY_SUBSCRIBED")) {
            Log.d("PayBillingCtrl", "Purchase completed");
            // Asks the Apphud SDK to sync purchases, passing no callback.
            Apphud.syncPurchases(null);
            if (billingCtrl.analytics != null) {
                billingCtrl.analytics.trackSubscribedProperties("Flurry.Subscriber", "true");
                billingCtrl.analytics.trackSubscriptionStarted(PayBillingCtrl.offerTag, PayBillingCtrl.price, PayBillingCtrl.yearly, PayBillingCtrl.monthly, PayBillingCtrl.currencyCode);
                billingCtrl.analytics.trackPlusPurchaseAttempt(PayBillingCtrl.offerTag, PayBillingCtrl.yearly, PayBillingCtrl.monthly, "SUCCESS");
            }

            PayBillingCtrl.purchaseCompleted = false;
            billingCtrl.listener.onSubscriptionComplete();
        } else {
            if (billingCtrl.analytics != null) {
                // optString gives an empty string when "description" is absent, so the attempt is
                // then recorded with an empty result.
                String description = result.optString("description");
                billingCtrl.analytics.trackPlusPurchaseAttempt(PayBillingCtrl.offerTag, PayBillingCtrl.yearly, PayBillingCtrl.monthly, description.toUpperCase(Locale.ROOT));
            }

            PayBillingCtrl.purchaseCompleted = false;
            billingCtrl.listener.onSubscriptionError();
        }
    }
}
